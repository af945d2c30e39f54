package com.calvolia.mscapp.carlife.ChatMassage;

import android.graphics.Bitmap;

/**
 * 一条聊天消息: 文字、图片(网络地址或本地图片)或语音
 */
public class PersonChat {

    private boolean meSend;
    private boolean text;
    private boolean image;
    private boolean audio;
    private boolean url;
    private String chatMessage;
    private String urlValue;
    private Bitmap bitmap;
    private String path;

    public boolean isMeSend() {
        return meSend;
    }

    public boolean isText() {
        return text;
    }

    public boolean isImage() {
        return image;
    }

    public boolean isAudio() {
        return audio;
    }

    /** 图片为网络地址 */
    public boolean isUrl() {
        return url;
    }

    public String getChatMessage() {
        return chatMessage;
    }

    public String getUrl() {
        return urlValue;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** 语音文件路径 */
    public String getPath() {
        return path;
    }
}
