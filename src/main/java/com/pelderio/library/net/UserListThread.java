/*
 * Fetches a list from a single server in one TCP exchange on its own thread and reports the result
 * to an Android Handler through MessageSender, under task id 200. run frames requestData with
 * ProtocolEncoder, reads an 8-byte header, takes the status byte and body length from it, then
 * reads the body and decodes it as GB2312. Each return path reports code 6 last. The static
 * connected flag is shared by all instances: it is set true when run starts and false on each
 * exit.
 */
package com.pelderio.library.net;

import android.os.Handler;

import com.pelderio.library.message.MessageSender;
import com.pelderio.library.device.Logger2;
import com.pelderio.library.device.ProtocolEncoder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class UserListThread extends Thread {
    private String serverIp;
    private int serverPort;
    private Socket socket = null;
    private DataOutputStream output = null;
    private DataInputStream input = null;
    private String requestData;
    private MessageSender handler;
    private String tag = this.getClass().getSimpleName() + ":" + this.getId();
    /**
     * Static, so there is one flag for every instance. Any run that starts sets it, and any run
     * that ends clears it.
     */
    public static boolean connected = false;
    private byte[] header = new byte[8];
    /**
     * Its 1024 bytes are the largest body length run accepts.
     */
    private byte[] buffer = new byte[1024];
    private int taskId = 200;

    public UserListThread(String ip, int port, Handler handler, String PreciseData) {
        serverIp = ip;
        serverPort = port;
        requestData = PreciseData;
        this.handler = new MessageSender(handler);
    }


    // 断开链接
    public void disconnect() {
        // Only output is cleared here; input keeps its reference after the socket closes.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            socket = null;
        }
        output = null;
    }


    @Override
    public void run() {
        try {
            connected = true;
            handler.sendMessage(taskId, 1);

            socket = new Socket();

            InetSocketAddress inetSocketAddress = new InetSocketAddress(
                    serverIp, serverPort);

            Logger2.getInstance().log(tag, "start Conenet server ip:"
                    + serverIp + " Port :" + serverPort);
            // Uses a connect timeout of 8000 ms and a read timeout of 10000 ms. A timeout or other
            // I/O failure reports 5 then 6, and an unresolvable host reports 4 then 6.
            socket.connect(inetSocketAddress, 8000);
            socket.setSoTimeout(10000);
            input = new DataInputStream(socket.getInputStream());
            output = new DataOutputStream(socket.getOutputStream());
            output.write(ProtocolEncoder.getInstance().buildMsgFrame(requestData));
            output.flush();
            Logger2.getInstance().log(tag, "Send Data:" + requestData);
            int num = 0;
            int temp = 0;
            // num counts header bytes received so far. The loop stops early on end of stream, and
            // any total short of 8 is reported as 3 then 6.
            while (num < 8) {
                temp = input.read(header, num, 8 - num);
                if (temp == -1) {
                    break;
                }
                num += temp;
            }

            if (num != 8) {
                Logger2.getInstance().log(tag, "num != 8 ");
                connected = false;
                handler.sendMessage(taskId, 3);
                handler.sendMessage(taskId, 6);
                disconnect();
                return;
            }

            // The body length is the parsed value minus 3, so a parsed 53 means a 50-byte body.
            // Only status 2 lets the run go on; any other status is sent with code 7, then 6.
            int len = ProtocolEncoder.getInstance().parseLength(header) - 3;
            byte state = ProtocolEncoder.getInstance().getStatusByte(header);

            Logger2.getInstance().log(tag, "len - " + len + " state-" + (int) state);
            if (state != 2) {
                Logger2.getInstance().log(tag, "state != 2");
                connected = false;
                handler.sendMessage(taskId, 7, state);
                handler.sendMessage(taskId, 6);
                disconnect();
                return;
            }
            // Rejects lengths below zero or beyond the 1024-byte buffer.
            if (len < 0 || len > buffer.length) {
                Logger2.getInstance().log(tag, "invalid MsgDataLen");
                connected = false;
                handler.sendMessage(taskId, 3);
                handler.sendMessage(taskId, 6);
                disconnect();
                return;
            }
            num = 0;
            temp = 0;
            while (num < len) {
                temp = input.read(buffer, num, len - num);
                if (temp == -1) {
                    break;
                }
                num += temp;
            }

            if (num != len) {
                Logger2.getInstance().log(tag, "num != MsgDataLen");
                connected = false;
                handler.sendMessage(taskId, 3);
                handler.sendMessage(taskId, 6);
                disconnect();
                return;
            }
            // Decodes exactly len bytes as GB2312.
            String strRecieveMsg = new String(buffer, 0, len, "GB2312");

            Logger2.getInstance().log("UserListThread", "strRecieveMsg:" + strRecieveMsg);
            // Because connected is static, another instance's run may have cleared it in the
            // meantime. In that case code 3 is sent instead of the data.
            if (connected) {
                handler.sendMessage(taskId, 2, strRecieveMsg);
            } else {
                Logger2.getInstance().log(tag, "!mGetIpAndPort()");
                handler.sendMessage(taskId, 3);
            }

        } catch (UnknownHostException e) {
            connected = false;
            handler.sendMessage(taskId, 4);
            handler.sendMessage(taskId, 6);
            disconnect();
            Logger2.getInstance().log(tag, "UnknownHostException");
            return;
        } catch (IOException e) {
            connected = false;
            handler.sendMessage(taskId, 5);
            handler.sendMessage(taskId, 6);
            disconnect();
            Logger2.getInstance().log(tag, "IOException");
            return;
        }
        // Normal end: close the socket, clear the flag and report code 6.
        Logger2.getInstance().log(tag, "finish");
        disconnect();
        connected = false;
        handler.sendMessage(taskId, 6);
    }
}
