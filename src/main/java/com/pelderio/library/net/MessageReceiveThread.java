package com.pelderio.library.net;

import android.os.Handler;

import com.pelderio.library.device.Logger2;
import com.pelderio.library.device.NetworkHelper;
import com.pelderio.library.device.SocketManager;
import com.pelderio.library.message.MessageSender;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * 指令监听线程：连接消息服务器并登记手机编号，连接作为共享链路交给 SocketManager（心跳与指令都经它发送），
 * 再把服务器下发的每条指令转给界面。
 * 下发格式与 MsgSocketThread 的应答相同：1字节类型、4字节参数、2字节长度（低位在前），再跟 GB2312 正文；
 * 类型作为 arg1、参数作为 arg2、正文作为 obj 发出。类型9是心跳应答，不转发。
 */
public class MessageReceiveThread extends Thread {
    public static boolean running = false; // 用于控制线程运行
    private String serverIp;
    private int serverPort;
    private String deviceId;
    private MessageSender handler;
    private byte[] headBuffer = new byte[7];
    private byte[] bodyBuffer = new byte[1024];
    private String tag = getClass().getSimpleName() + getId();

    public MessageReceiveThread(Handler handler, String ip, int port, String devId) {
        this.handler = new MessageSender(handler);
        serverIp = ip;
        serverPort = port;
        deviceId = devId;
    }

    @Override
    public void run() {
        while (running) {
            // A read timeout longer than the 6.4 s heartbeat: a silent link is dropped and reconnected.
            Socket socket = NetworkHelper.getInstance().connectSocket(serverIp, serverPort, 8000, 30000);
            if (socket == null) {
                handler.sendMessage(9, 1);
                waitRetry();
                continue;
            }
            SocketManager.setSocket(socket);
            try {
                DataInputStream input = new DataInputStream(socket.getInputStream());
                socket.getOutputStream().write(SocketManager.getInstance().buildXmlPacket(deviceId));
                socket.getOutputStream().flush();
                handler.sendMessage(12, 1);
                while (running) {
                    input.readFully(headBuffer);
                    int type = SocketManager.getInstance().firstByteUnsigned(headBuffer);
                    int code = SocketManager.getInstance().readIntAtOffset1(headBuffer);
                    int len = SocketManager.getInstance().parseLengthField(headBuffer);
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    while (body.size() < len) {
                        int n = input.read(bodyBuffer, 0, Math.min(bodyBuffer.length, len - body.size()));
                        if (n == -1) {
                            throw new IOException("closed");
                        }
                        body.write(bodyBuffer, 0, n);
                    }
                    if (type == 9) {
                        continue;
                    }
                    String text = len > 0 ? new String(body.toByteArray(), "GB2312") : null;
                    Logger2.getInstance().log(tag, "type:" + type + " code:" + code + " msg:" + text);
                    handler.sendMessage(type, code, text);
                }
            } catch (IOException e) {
                Logger2.getInstance().log(tag, "link lost: " + e.toString());
            }
            if (!running) {
                awaitSends();
            }
            if (SocketManager.getSocket() == socket) {
                SocketManager.setSocket(null);
            } else {
                NetworkHelper.getInstance().closeSocket(socket);
            }
            waitRetry();
        }
        running = false;
    }

    /** A stop is not a lost link: the sends already handed to their threads go out before it closes. */
    private void awaitSends() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof SocketSendThread) {
                try {
                    thread.join(8000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void waitRetry() {
        for (int i = 0; running && i < 8; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
