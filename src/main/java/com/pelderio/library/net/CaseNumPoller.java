/*
 * Polls a URL for a case-number status on its own thread and reports through a MessageSender bound
 * to the caller's Handler, always with what code 220. It sends 1 on start and 2 on exit; a reply
 * beginning "1*" sends 3 with the text and keeps polling, "2*" sends 4 with the text and stops,
 * "3*" sends 5 and stops, and any other reply is ignored.
 */
package com.pelderio.library.net;

import android.os.Handler;

import com.pelderio.library.message.MessageSender;
import com.pelderio.library.device.HttpUtil;
import com.pelderio.library.device.Logger2;

/**
 * 轮询案件号线程
 */
public class CaseNumPoller extends Thread {
    /**
     * Static, so one flag governs every instance; set it true before start(), and clearing it ends
     * the wait within one 500 ms sleep.
     */
    public static boolean running = false; // 用于控制线程运行
    private String url = ""; // 要访问的url字符串
    private int msgWhat = 220;
    private MessageSender notifier = null; // 消息发送器

    public CaseNumPoller(String url, Handler handler) {
        this.url = url;
        notifier = new MessageSender(handler);
    }

    @Override
    public void run() {
        String result;

        notifier.sendMessage(msgWhat, 1);
        while (running) {
            int i = 0;
            Logger2.getInstance().log("HK_CaseNumThread", " Url:" + url);

            // 访问url
            result = HttpUtil.getInstance().fetchGbk(url);
            Logger2.getInstance().log("HK_CaseNumThread", " Result:"
                    + result);

            // 解析结果
            if (result.startsWith("1*")) {
                notifier.sendMessage(msgWhat, 3, result);
            } else if (result.startsWith("2*")) {
                notifier.sendMessage(msgWhat, 4, result);
                break;
            } else if (result.startsWith("3*")) {
                notifier.sendMessage(msgWhat, 5);
                break;
            }

            // 定时器，通过循环次数实现时间间隔
            while (running) {
                i++;
                // i passes 10 after ten 500 ms sleeps, so polls are about 5 seconds apart.
                if (i > 10) {
                    break;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) { e.printStackTrace(); }
            }
        }

        // Cleared here so a 2* or 3* break also leaves the shared flag false.
        running = false;

        notifier.sendMessage(msgWhat, 2);
    }
}
