/*
 * Sends a type 9 heartbeat packet carrying a fixed text over the shared socket from SocketManager,
 * then waits before the next beat, until the static running flag is cleared. The socket is fetched
 * again each cycle, so a beat is skipped while none exists, and a write failure is only logged
 * before the loop goes on.
 */
package com.pelderio.library.net;

import com.pelderio.library.device.Logger2;
import com.pelderio.library.device.SocketManager;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * 发送心跳包线程。
 */
public class HeartbeatThread extends Thread {
    private String beatText; // 心跳信息内容
    private Socket socket = null; // 服务器连接
    /**
     * Static and shared by every instance; it must be set true before start(), and nothing in
     * run() clears it.
     */
    public static boolean running = false; // 用于控制线程运行

    public HeartbeatThread(String text) {
        beatText = text;
    }

    @Override
    public void run() {
        int i = 0;

        while (running) {
            // 发送心跳包
            socket = SocketManager.getSocket();
            if (socket != null) {
                try {
                    DataOutputStream output = new DataOutputStream(socket.getOutputStream());
                    byte[] data = SocketManager.getInstance().buildPacket((byte) 9,
                            beatText);
                    // Decoded only for the log line; the raw packet bytes are what get written.
                    String s = new String(data, 0, data.length, "GB2312");
                    Logger2.getInstance().log("mMsgBeatThread", "beat: " + s);
                    output.write(data);
                    output.flush();
                    Logger2.getInstance().log("mMsgBeatThread", "beat: " + beatText);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // 定时器，通过循环次数实现时间间隔
            i = 0;
            while (running) {
                i++;
                // Eight 800 ms sleeps give a beat interval of about 6.4 seconds.
                if (i > 8) {
                    break;
                }
                try {
                    Thread.sleep(800);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
