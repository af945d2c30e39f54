/*
 * Performs one request/response exchange with a message server. It connects, writes the request
 * bytes, reads a 7-byte header whose length field sizes the body, reads that many body bytes,
 * decodes them as GB2312 and posts the text through the handler. A failed connect or read releases
 * the socket and counts as one of at most 10 attempts. The static isRunning flag is cleared after
 * the first complete response and can be cleared from outside to abort. messageSender is static,
 * so constructing another instance replaces the sender that every instance posts through.
 */
package com.pelderio.library.net;

import android.os.Handler;

import com.pelderio.library.message.MessageSender;
import com.pelderio.library.device.Logger2;
import com.pelderio.library.device.NetworkHelper;
import com.pelderio.library.device.SocketManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

/**
 * 消息传送线程
 */
public class MsgSocketThread extends Thread {
    private Socket socket = null;
    private String serverIp = null;
    private int serverPort = 0;
    private byte[] requestData;
    private DataInputStream inputStream = null;
    /**
     * Fixed 7-byte reply header, decoded by SocketManager into response, reason and body length.
     */
    private byte[] headBuffer = new byte[7];
    private byte[] bodyBuffer = new byte[1024];
    /**
     * Collects the body across several reads before it is decoded as one string.
     */
    private ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream();
    private static MessageSender messageSender = null;

    private String responseText;
    public static boolean isRunning = true;
    private String threadTag = getClass().getSimpleName() + getId();

    private int messageType = 99;

    public MsgSocketThread(Handler handler, String ip, int port, byte[] sndData) {
        messageSender = new MessageSender(handler);
        serverIp = ip;
        serverPort = port;
        requestData = sndData;

    }

    /**
     * Closes and forgets the socket, then polls MessageReceiveThread.running every 100 ms. It
     * gives up after 15 sleeps (about 1.5 s), so it can block the calling thread that long.
     */
    public void releaseSocket() {
        Logger2.getInstance().log(threadTag, "Release the Socket");
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (IOException e) {
            Logger2.getInstance().log(threadTag, "Socket close throws IOException");
        }

        // wait for the MessageReceiveThread exit 15 *100 ms
        int waitCount = 0;
        while (MessageReceiveThread.running) {
            waitCount++;
            if (waitCount > 15) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Posts arbitResult as the message object, with what set to messageType and arg 1; response
     * appears only in the log line.
     */
    public void notifyResult(final int response, final int resultReason, final String arbitResult) {
        Logger2.getInstance().log("mParaMsgData", 	response+"-"+arbitResult ) ;
        messageSender.sendMessage(messageType, 1, arbitResult);

    }

    @Override
    public void run() {
        // Set on entry because the flag is static and a previous exchange leaves it false.
        isRunning = true;
        Logger2.getInstance().log(threadTag, "Thread Start");

        int timeCount = 0;
        while (isRunning) {
            // The count rises before the check, so the 11th pass breaks and at most 10 connects
            // are tried.
            timeCount++;
            if (timeCount > 10) {
                break;
            }

            Logger2.getInstance().log(threadTag, "Connect msg ip : " + serverIp + " port:" + serverPort);

            // Null on failure; the else branch at the bottom releases and the loop spends another
            // attempt.
            socket = NetworkHelper.getInstance().connectSocket(serverIp, serverPort, 8000, 18000);

            if (socket != null) {

                try {
                    DataOutputStream outputStream = new DataOutputStream(socket.getOutputStream());
                    outputStream.write(requestData);
                    outputStream.flush();

                    inputStream = new DataInputStream(socket.getInputStream());
                } catch (IOException e) {
                    Logger2.getInstance().log(threadTag, "IO Error:" + e.toString());

                    e.printStackTrace();
                    // Drop the broken connection and move on to the next attempt.
                    releaseSocket();
                    continue;
                } catch (NullPointerException e) {
                    Logger2.getInstance().log(threadTag, "IO Error:" + e.toString());
                    e.printStackTrace();
                    releaseSocket();
                    continue;
                }


                if (isRunning) {
                    int dataLength = -1;
                    int readLen = 0;

                    // read may return fewer bytes than asked, so this loops until all 7 header
                    // bytes arrive; -1 from end of stream or an IOException stops it.
                    while (isRunning && readLen < 7) {
                        try {
                            dataLength = inputStream.read(headBuffer, readLen, 7 - readLen);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Logger2.getInstance().log(threadTag, "Head IO Error:" + e.toString());
                            dataLength = -1;
                        }

                        if (dataLength == -1) {
                            break;
                        } else {
                            readLen += dataLength;
                        }
                    }


                    // dataLength is -1 only when the header read hit end of stream or an error;
                    // otherwise it holds the count of the last read.
                    if (dataLength != -1) {
                        int response = SocketManager.getInstance().firstByteUnsigned(headBuffer);

                        int resultReason = SocketManager.getInstance().readIntAtOffset1(headBuffer);
                        int dataLen = SocketManager.getInstance().parseLengthField(headBuffer);

                        // Cleared so bytes from an earlier, failed attempt cannot prefix this
                        // body.
                        responseBuffer.reset();
                        int writeLen = 0;

                        // Reads exactly dataLen bytes. While more than 1024 remain it reads up to
                        // a full bodyBuffer; for the tail it asks only for what is left, so
                        // nothing past the body is consumed. With dataLen 2500, reads of up to
                        // 1024 continue until 1024 or fewer remain, then the remainder is read. A
                        // dataLen of 0 or less skips straight to an empty body.
                        while (isRunning) {
                            if ((writeLen < dataLen) && (dataLen > 0)) {
                                if (dataLen - writeLen > 1024) {
                                    try {
                                        dataLength = inputStream.read(bodyBuffer);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        dataLength = -1;
                                    }
                                    if (dataLength == -1) {
                                        break;
                                    } else {
                                        writeLen += dataLength;
                                        responseBuffer.write(bodyBuffer, 0, dataLength);
                                    }
                                } else {
                                    try {
                                        dataLength = inputStream.read(bodyBuffer, 0, dataLen - writeLen);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        Logger2.getInstance().log(threadTag, "Data IO Error:" + e.toString());
                                        dataLength = -1;
                                    }

                                    if (dataLength == -1) {
                                        break;
                                    }

                                    writeLen += dataLength;
                                    responseBuffer.write(bodyBuffer, 0, dataLength);
                                }
                            } else {
                                break;
                            }
                        }

                        // A body that ended early or failed is dropped, and the exchange is
                        // retried on a new connection.
                        if (dataLength == -1) {
                            Logger2.getInstance().log(threadTag, "Data IO Error -1 ");
                            releaseSocket();
                            continue;
                        }

                        // A flag cleared from outside during the body read ends the thread without
                        // posting anything.
                        if (!isRunning) {
                            Logger2.getInstance().log(threadTag, "Exit thead with false flag");
                            break;
                        }

                        responseText = null;
                        // An empty body leaves responseText null, and null is what gets posted.
                        if (responseBuffer.size() > 0) {
                            try {
                                responseText = new String(responseBuffer.toByteArray(), "GB2312");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }

                        responseBuffer.reset();

                        notifyResult(response, resultReason, responseText);

                        // One complete response ends the thread and leaves the shared flag false.
                        isRunning = false;
                        break;
                    } else {
                        // The header never arrived in full, so this connection is released and the
                        // loop retries.
                        releaseSocket();
                        Logger2.getInstance().log(threadTag, "Head IO Error -1 ");
                        continue;
                    }
                }
            } else {
                Logger2.getInstance().log(threadTag, "Connect MSG IP : " + serverIp + " Port:" + serverPort + "  failed");
                releaseSocket();
            }
        }

        isRunning = false;
        Logger2.getInstance().log("mParaMsgData", 	"finish" ) ;
    }

}
