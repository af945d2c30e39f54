/*
 * Sends one framed request over a short TCP connection on its own thread and reports the bracketed
 * type at the start of the reply to an Android Handler through MessageSender, under task id 100.
 * run tries the primary host and port, then the backup, then the address resolved from domainName
 * with the backup port, each through connect. The frame is written field by field straight to the
 * socket stream. Any reply of 3 or more bytes yields code 10 with the type's brackets removed.
 * Failures after connecting close the socket and report 3 then 2, while failed connects report 2
 * then 3.
 */
package com.pelderio.library.net;

import android.os.Handler;

import com.pelderio.library.message.MessageSender;
import com.pelderio.library.device.Logger2;
import com.pelderio.library.device.SocketManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class TypeCheckThread extends Thread {

    /**
     * Connection for the current run. run sets it from connect, and disconnect clears it to null.
     */
    private Socket socket = null;
    private DataInputStream inputStream = null;
    private DataOutputStream outputStream = null;
    /**
     * Receives the 8-byte reply header. Bytes 4–7 are copied over bytes 0–3 before the length is
     * decoded.
     */
    private byte[] header = new byte[8];
    /**
     * Holds the reply body. Its 2048 bytes cap the accepted body length.
     */
    private byte[] buffer = new byte[2048];
    /**
     * Shared by both read loops. A value of -1 after a loop means the server closed the stream
     * early.
     */
    private int readCount = -1;
    private String response;
    private String tag = this.getClass().getSimpleName();
    private String resultType;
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
    private int taskId = 100;
    private String domainName = null;

    public TypeCheckThread(Handler handler, String ip, int port,
                           String ipBack, int portBack, byte messageType,
                           String data, String domainName) {
        this.handler = new MessageSender(handler);
        this.serverHost = ip;
        this.serverPort = port;
        this.backupHost = ipBack;
        this.backupPort = portBack;
        this.type = messageType;
        this.payload = data;
        this.domainName = domainName;
    }


    /**
     * Returns a socket connected to ip:port with the given connect and read timeouts in
     * milliseconds, or null on a rejected address or any I/O failure. run moves on to the next
     * server whenever it gets null. SocketException is caught before IOException because it is a
     * subclass, and it is dropped without a trace.
     */
    public Socket connect(String ip, int port, int mConnectTimeout,
                          int mTimeout) {
        Socket mSocket = new Socket();
        InetSocketAddress inetSocketAddress = new InetSocketAddress(
                ip, port);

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
     * Closes and forgets the socket and clears both streams. A second call finds socket null and
     * only resets the stream fields.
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
        // Code 1 is reported before any connection attempt.
        handler.sendMessage(taskId, 1);
        Logger2.getInstance().log(tag, "Start Connect "
                + this.serverHost + ":" + this.serverPort);

        socket = new Socket();
        // Uses a connect timeout of 8000 ms and a read timeout of 15000 ms. The backup host is
        // tried only if the primary attempt returns null.
        if ((socket = connect(this.serverHost, this.serverPort, 8000, 15000)) == null) {
            Logger2.getInstance().log(tag, "Connect "
                    + this.serverHost + "  Failed");
            Logger2.getInstance().log(tag, "Start Connect "
                    + this.backupHost + ":" + this.backupPort);
            if ((socket = connect(this.backupHost, this.backupPort, 8000, 15000)) == null) {
                Logger2.getInstance().log(tag, "Connect "
                        + this.backupHost + "  Failed");
                Logger2.getInstance().log(tag, "Start Connect "
                        + this.domainName);
                try {
                    // Final fallback: resolve domainName and connect to its address with the
                    // backup port. Both a failed connect and a failed lookup report 2 then 3 and
                    // end the run.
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

        // Logs the connected socket's endpoint, which shows which of the three attempts succeeded.
        Logger2.getInstance().log(tag, "socket info: " + socket.toString());

        try {
            inputStream = new DataInputStream(socket.getInputStream());
            outputStream = new DataOutputStream(socket.getOutputStream());
        } catch (IOException e) {
            disconnect();
            handler.sendMessage(taskId,
                    3);
            handler.sendMessage(taskId, 2);
            return;
        }


        // The frame is bytes 0x01, 0x01, the message type, 0x01, the encoded length, then the
        // UTF-8 payload. The length counts payload bytes plus 8, so the 3-byte payload "abc"
        // carries 11.
        try {
            outputStream.writeByte(0x01);
            outputStream.writeByte(0x01);

            outputStream.writeByte(type);
            outputStream.writeByte(0x01);

            outputStream.write(SocketManager.getInstance()
                    .intToBytes(payload.getBytes("UTF-8").length + 8));

            outputStream.write(payload.getBytes("UTF-8"));
            Logger2.getInstance().log(tag, "send data " + payload);


            outputStream.flush();

            // One read can return fewer bytes than requested, so each pass asks only for the bytes
            // still missing until all 8 have arrived. For example, reads of 6 and 2 end the loop
            // at i = 8.
            for (int i = 0; i < 8; i += readCount) {
                readCount = inputStream.read(header, i, 8 - i);
                Logger2.getInstance().log(tag, "Read:"
                        + String.valueOf(readCount));
                if (readCount == -1) {
                    break;
                }
            }

            if (readCount == -1) {

                disconnect();

                handler.sendMessage(taskId,
                        3);
                handler.sendMessage(taskId, 2);
                return;
            }
            // Brings header bytes 4–7 to the front before bytesToInt reads the array. Subtracting
            // 8 gives the body length, so a decoded 20 means a 12-byte body.
            header[0] = header[4];
            header[1] = header[5];
            header[2] = header[6];
            header[3] = header[7];

            int mDataLen = SocketManager.getInstance().bytesToInt(
                    header) - 8;

            Logger2.getInstance().log(tag, "Data Len : " + mDataLen);

            // Lengths below zero or above the 2048-byte buffer end the run before any body read.
            if (mDataLen < 0 || mDataLen > buffer.length) {

                disconnect();

                handler.sendMessage(taskId,
                        3);
                handler.sendMessage(taskId, 2);
                return;
            }
            readCount = 0;

            for (int i = 0; i < mDataLen; i += readCount) {
                readCount = inputStream.read(buffer, i, mDataLen - i);
                Logger2.getInstance().log(tag, "Read : "
                        + String.valueOf(readCount));
                if (readCount == -1) {
                    break;
                }
            }

            if (readCount == -1) {

                disconnect();

                handler.sendMessage(taskId,
                        3);
                handler.sendMessage(taskId, 2);
                return;
            }

            // Decodes only the mDataLen bytes just read, as UTF-8.
            response = new String(buffer, 0, mDataLen, "UTF-8");

            Logger2.getInstance().log(tag, " Read : Data is "
                    + response);


            // A body under 3 bytes is a failure. Otherwise the type is everything up to and
            // including the first ']', so "[2]abc" gives "[2]". With no ']', indexOf returns -1
            // and the type is empty.
            if (mDataLen < 3) {
                handler.sendMessage(taskId,
                        3);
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

            // Every '[' and ']' is removed, so "[2]" is reported as "2" under code 10.
            resultType = resultType.replace("[", "");
            resultType = resultType.replace("]", "");

            handler.sendMessage(taskId, 10, resultType);

            Logger2.getInstance().log(tag, "m_strType:" + resultType);

        } catch (IOException e) {
            // Any IOException after connecting, including a read timeout, closes the socket and
            // reports 3 then 2.
            disconnect();
            handler.sendMessage(taskId, 3);
            handler.sendMessage(taskId, 2);
            e.printStackTrace();
            Logger2.getInstance().log(tag, "IO error");
            return;
        }

        // Reached only after code 10. It reports 2 and then closes the socket.
        handler.sendMessage(taskId, 2);

        Logger2.getInstance().log(tag, "finish");


        disconnect();

    }
}
