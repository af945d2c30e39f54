/*
 * Runs one registration request over a short TCP connection on its own thread and reports to an
 * Android Handler through MessageSender, under task id 101. run tries the primary host and port,
 * then the backup, then the address resolved from domainName with the backup port, using connect
 * for each. It sends a framed payload, reads an 8-byte header and a body of the length given
 * there, and checks the bracketed type at the start of the reply. Type "[9]" sends the whole reply
 * with code 10. Any other type sends the stripped type with code 5, and all exits report code 2.
 */
package com.pelderio.library.net;

import android.os.Handler;

import com.pelderio.library.message.MessageSender;
import com.pelderio.library.device.Logger2;
import com.pelderio.library.device.SocketManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * <pre>
 *     功能：用户注册事务
 * </pre>
 */
public class UserRegisterThread extends Thread {
    /**
     * Connection for the current run. run sets it from connect, and disconnect clears it to null.
     */
    private Socket socket = null;
    private DataInputStream inputStream = null;
    private DataOutputStream outputStream = null;
    /**
     * Receives the 8-byte reply header. Bytes 4–7 are later copied over bytes 0–3.
     */
    private byte[] header = new byte[8];
    /**
     * Reply body storage. Its 2048 bytes are the largest body length accepted.
     */
    private byte[] buffer = new byte[2048];
    private String response;
    /**
     * Starts empty and is replaced by the reply's bracketed prefix.
     */
    private String resultType = "";
    /**
     * Shared by both read loops. A value of -1 after a loop means the stream ended early.
     */
    private int readCount = -1;
    /**
     * Builds the full request frame so it is written to the socket in one call.
     */
    private ByteArrayOutputStream requestBuffer = new ByteArrayOutputStream();
    private String tag = "HK_WF_UserRegThread";
    private String serverHost;
    private int serverPort;
    private String backupHost;
    private int backupPort;
    private String payload;
    private byte type;

    private MessageSender handler = null;
    /**
     * Fixed task id attached to every message this thread reports.
     */
    private int taskId = 101;
    private String domainName = null;

    public UserRegisterThread(Handler handler, String ip, int port, String ipBack, int portBack, byte messageType,
                              String data, String domainName) {
        this.handler = new MessageSender(handler);
        this.serverHost = ip;
        this.serverPort = port;
        this.backupHost = ipBack;
        this.backupPort = portBack;
        this.payload = data;
        this.type = messageType;
        this.domainName = domainName;
    }


    /**
     * Returns a socket connected to ip:port with the given connect and read timeouts in
     * milliseconds, or null when the address is rejected or the connection fails. run treats null
     * as the cue to try the next server. SocketException is caught ahead of its superclass
     * IOException and is dropped silently.
     */
    public Socket connect(String ip, int port, int mConnectTimeout, int mTimeout) {
        Socket mSocket = new Socket();
        InetSocketAddress inetSocketAddress = new InetSocketAddress(ip, port);

        try {
            mSocket.connect(inetSocketAddress, mConnectTimeout);
            mSocket.setSoTimeout(mTimeout);
            return mSocket;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SocketException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Closes and drops the socket and both streams. Once socket is null, calling it again only
     * clears the stream fields.
     */
    public void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
        inputStream = null;
        outputStream = null;
    }

    @Override
    public void run() {
        // Code 1 is reported before the first connection attempt.
        handler.sendMessage(taskId, 1);

        Logger2.getInstance().log(tag, "Start Connect " + this.serverHost + ":" + this.serverPort);

        socket = new Socket();
        // Uses a connect timeout of 8000 ms and a read timeout of 15000 ms. The backup host is
        // tried only when the primary attempt gives null.
        if ((socket = connect(this.serverHost, this.serverPort, 8000, 15000)) == null) {
            Logger2.getInstance().log(tag, "Connect " + this.serverHost + "  Failed");
            Logger2.getInstance().log(tag, "Start Connect "
                    + this.backupHost + ":" + this.backupPort);

            if ((socket = connect(this.backupHost, this.backupPort, 8000, 15000)) == null) {
                Logger2.getInstance().log(tag, "Connect "
                        + this.backupHost + "  Failed");
                Logger2.getInstance().log(tag, "Start Connect "
                        + this.domainName);
                try {
                    // Last fallback: resolve domainName and connect on the backup port. A failed
                    // connect or lookup reports 2 then 3 and ends the run.
                    InetAddress inetAddress = InetAddress.getByName(domainName);
                    String newIp = inetAddress.getHostAddress();
                    if ((socket = connect(newIp, this.backupPort, 8000, 15000)) == null) {
                        Logger2.getInstance().log(tag, "Connect "
                                + this.backupHost + "  Failed");
                        handler.sendMessage(taskId, 2);
                        handler.sendMessage(taskId,
                                3);
                        return;
                    }
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    Logger2.getInstance().log(tag, "Connect "
                            + this.backupHost + "  Failed");
                    handler.sendMessage(taskId, 2);
                    handler.sendMessage(taskId,
                            3);
                    return;
                }
            }
        }


        try {
            inputStream = new DataInputStream(socket.getInputStream());
            outputStream = new DataOutputStream(socket.getOutputStream());
        } catch (IOException e) {
            // 关闭链接
            disconnect();
            // 向Activity发送消息
            handler.sendMessage(taskId, 4);
            handler.sendMessage(taskId, 2);
            Logger2.getInstance().log(tag, "Start Connect " + serverHost + "  Failed");
            return;
        }


        // The frame is bytes 0x01, 0x01, the message type, 0x01, the encoded length, then the
        // UTF-8 payload. The length is payload bytes plus 8, so the 3-byte payload "abc" is sent
        // with 11.
        try {
            requestBuffer.write(0x01);
            requestBuffer.write(0x01);

            requestBuffer.write(type);

            requestBuffer.write(0x01);

            requestBuffer.write(SocketManager.getInstance().intToBytes(payload.getBytes("UTF-8").length + 8));


            requestBuffer.write(payload.getBytes("UTF-8"));


            outputStream.write(requestBuffer.toByteArray());

            Logger2.getInstance().log(tag, "send data " + payload);


            outputStream.flush();

            // Reads until all 8 header bytes are in, since one read may return only part. Each
            // pass asks for 8 − i bytes, so reads of 4 and 4 finish at i = 8.
            for (int i = 0; i < 8; i += readCount) {
                readCount = inputStream.read(header, i, 8 - i);
                Logger2.getInstance().log(tag, "Read:" + String.valueOf(readCount));
                if (readCount == -1) {
                    break;
                }
            }

            if (readCount == -1) {
                disconnect();

                handler.sendMessage(taskId, 4);
                handler.sendMessage(taskId, 2);
                return;
            }

            // Moves header bytes 4–7 to the front before the array goes to bytesToInt. The decoded
            // value minus 8 is the body length, so 30 means a 22-byte body.
            header[0] = header[4];
            header[1] = header[5];
            header[2] = header[6];
            header[3] = header[7];

            int mDataLen = SocketManager.getInstance().bytesToInt(header) - 8;

            Logger2.getInstance().log(tag, "Data Len : " + mDataLen);

            // Rejects a negative length or one over the 2048-byte buffer before any body read.
            if (mDataLen < 0 || mDataLen > buffer.length) {
                disconnect();

                handler.sendMessage(taskId, 4);
                handler.sendMessage(taskId, 2);
                return;
            }
            readCount = 0;

            for (int i = 0; i < mDataLen; i += readCount) {
                readCount = inputStream.read(buffer, i, mDataLen - i);
                Logger2.getInstance().log(tag, "Read : " + String.valueOf(readCount));
                if (readCount == -1) {

                    break;
                }
            }

            if (readCount == -1) {

                disconnect();

                handler.sendMessage(taskId, 4);
                handler.sendMessage(taskId, 2);
                return;
            }

            // Decodes exactly mDataLen bytes as UTF-8.
            response = new String(buffer, 0, mDataLen, "UTF-8");

            Logger2.getInstance().log(tag, " Read : Data is " + response);


            // A body under 3 bytes reports 4 then 2. Otherwise the type is the prefix through the
            // first ']', so "[9]done" yields "[9]". With no ']', indexOf gives -1 and the type is
            // empty.
            if (mDataLen < 3) {
                handler.sendMessage(taskId, 4);
                disconnect();
                handler.sendMessage(taskId, 2);
                return;
            } else {
                try {
                    int index = response.indexOf("]");
                    resultType = response.substring(0, index + 1);
                } catch (NullPointerException e) {
                } catch (IndexOutOfBoundsException e) {

                }
            }

            Logger2.getInstance().log(tag, "m_strType:" + resultType);

            // Any type other than "[9]" has all brackets stripped and goes out with code 5, so
            // "[3]" is sent as "3", followed by 2.
            if (!resultType.equals("[9]")) {

                resultType = resultType.replace("[", "");

                resultType = resultType.replace("]", "");

                handler.sendMessage(taskId, 5, resultType);
                disconnect();
                handler.sendMessage(taskId, 2);
                return;
            } else {
                // Success path: close the socket, send the whole response under code 10, then fall
                // through to the code 2 report below.
                disconnect();
                handler.sendMessage(taskId, 10, response);
            }
        } catch (IOException e) {
            // Any IOException while writing or reading, including a read timeout, closes the
            // socket and reports 4 then 2.
            disconnect();
            handler.sendMessage(taskId, 4);
            handler.sendMessage(taskId, 2);
            e.printStackTrace();
            Logger2.getInstance().log(tag, "IO error");
            return;
        }

        // Reached only from the "[9]" path. It reports 2, and the disconnect that follows only
        // clears the already-closed stream fields.
        handler.sendMessage(taskId, 2);

        Logger2.getInstance().log(tag, "finish");


        disconnect();

    }
}
