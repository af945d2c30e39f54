package com.calvolia.mscapp.carlife.newpackage.utils.eventbus;

// 图片上传结果事件，path为上传的路径
public class UploadEvent {
    private boolean success;
    private String path;

    public UploadEvent(boolean success, String path){
        this.success = success;
        this.path = path;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getPath() {
        return path;
    }
}
