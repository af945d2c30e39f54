/*
 * Fetches a URL with HttpUtil.fetchUtf8 on a background thread and reports to an Android Handler
 * through MessageSender. It sends code 1 before the fetch, then code 3 carrying the result, then
 * code 2.
 */
package com.pelderio.library.net;

import android.os.Handler;

import com.pelderio.library.message.MessageSender;
import com.pelderio.library.device.HttpUtil;
import com.pelderio.library.device.Logger2;

/**
 * Web请求
 *
 */
public class WebUrlThread extends Thread {

    private String url = "";
    private MessageSender handler = null;
    /**
     * The default 0x7B is always replaced by the constructor's taskId.
     */
    private int taskId = 0x7B;

    public WebUrlThread(String url, int taskId, Handler mHandler) {
        super();
        this.taskId = taskId;
        this.url = url;
        handler = new MessageSender(mHandler);
    }

    @Override
    public void run() {
        //向Activity发送消息
        handler.sendMessage(taskId, 1);
        Logger2.getInstance().log("HK_Web_URL_Thread", "Url:" + url);
        // Blocks this thread until the fetch returns. Its result is passed on under code 3 exactly
        // as received.
        String result = HttpUtil.getInstance().fetchUtf8(url);
        Logger2.getInstance().log("HK_Web_URL_Thread", "result:" + result);
        //向Acivity发送消息
        handler.sendMessage(taskId, 3, result);
        handler.sendMessage(taskId, 2);
    }
}
