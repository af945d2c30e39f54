/*
 * Receives a JPEG video stream for one channel over its own TCP connection and hands decoded
 * frames to a Handler. While AppState.enabledFlag is set, the outer loop waits 1.2 s, connects to
 * the host and port kept in AppState, sends a type 1 request packet, then reads until end of
 * stream or an I/O error, closes and reconnects. Incoming bytes are cut into frames at each JPEG
 * header and accumulated in frameBuffer across reads. When the flag is cleared it sends a final
 * status message.
 */
package com.pelderio.library.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.pelderio.library.device.AppState;
import com.pelderio.library.device.Logger2;
import com.pelderio.library.device.SocketManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 视频流接收线程。
 */
public class VideoStreamThread extends Thread {
    private String channel;
    private Socket socket = null; // 服务器连接
    private InetSocketAddress address = null; // 服务端地址
    /**
     * Each header search covers only the bytes of one read into this buffer.
     */
    private byte[] buffer = new byte[2048]; // 输入数据缓存
    private byte[] frame = null; // 接收到的帧
    private DataInputStream input = null; // 输入流
    private DataOutputStream output = null; // 输出流
    private ByteArrayOutputStream frameBuffer = new ByteArrayOutputStream(); // 帧缓存
    private int readCount = 0; // 接收到的字节数
    /**
     * Index of the header found in the current read, or -1 when it holds none; reset before each
     * search.
     */
    private int jpegStart = -1; // 当前帧起始位置
    private Handler handler = null; // 消息处理器。

    public VideoStreamThread(Handler handler, String strChannel) {
        this.handler = handler;
        channel = strChannel;
    }

    /**
     * Message with no payload; run() sends arg1 8 and arg2 33 once streaming stops.
     */
    public void sendStatus(int flag, int type) {
        Message msg = new Message();
        msg.arg1 = flag;
        msg.arg2 = type;
        handler.sendMessage(msg);
    }

    /**
     * run() uses arg1 8 and arg2 32 for each decoded frame.
     */
    public void sendFrame(int flag, int type, Bitmap current) {
        Message msg = new Message();
        msg.arg1 = flag;
        msg.arg2 = type;
        msg.obj = current;
        handler.sendMessage(msg);
    }

    @Override
    public void run() {
        // 这里是视频服务器连接
        while (AppState.enabledFlag) {
            try {
                Thread.sleep(1200);
            } catch (InterruptedException e1) { e1.printStackTrace(); }

            // 创建连接
            try {
                // 建立连接。
                socket = new Socket();
                address = new InetSocketAddress(AppState.sharedLabel, // 服务端IP
                        AppState.sharedCount); // 服务端地址端口号
                Logger2.getInstance().log("mGetTheVideoStream",
                        "Video IP\uff1a" + AppState.sharedLabel + "Port: "
                                + AppState.sharedCount); // 服务端地址端口号
                // Connect gives up after 8 s and each read after 10 s; a read timeout is an
                // IOException, which ends the read loop and leads to a reconnect.
                socket.connect(address, 8000); // 建立Socket连接
                socket.setSoTimeout(10000);
                input = new DataInputStream(socket.getInputStream());
                output = new DataOutputStream(socket.getOutputStream());

                // 发送视频请求
                String strVideoChannel = AppState.sharedString + "#" + channel;

                // The request text is the shared string and the channel joined by '#'.
                byte[] data = SocketManager.getInstance().buildPacket(
                        (byte) 1, strVideoChannel);
                output.write(data);
                output.flush();

                Logger2.getInstance().log("Info", AppState.sharedString);
                // 循环接收视频数据
                while (AppState.enabledFlag) {
                    try {
                        // 读取视频帧。
                        readCount = input.read(buffer);
                        if (readCount != -1) {
                            jpegStart = -1;
                            // 查找JPEG帧头
                            if (readCount > 4) {
                                // The bound keeps i + 4 inside the read bytes; with several
                                // headers in one read the last one wins, and the earlier ones stay
                                // inside the frame bytes.
                                for (int i = 0; i < readCount - 4; i++) {
                                    if (buffer[i] == -1 && buffer[i + 1] == -40
                                            && buffer[i + 2] == -1
                                            && buffer[i + 3] == -32
                                            && buffer[i + 4] == 0)
                                        jpegStart = i;
                                }
                            }

                            if (jpegStart == -1) {
                                frameBuffer.write(buffer, 0, readCount);
                            } else {
                                // Bytes before the header complete the frame being built; e.g. a
                                // 2048-byte read with the header at 600 appends bytes 0 to 599 and
                                // decodes the buffer.
                                frameBuffer.write(buffer, 0, jpegStart);
                                frame = frameBuffer.toByteArray();
                                // Empty when a fresh buffer meets a header at index 0; leading
                                // bytes that fail to decode give a null Bitmap and are dropped.
                                if (frame.length > 0) {
                                    // 将Jpeg转换成Bitmap。
                                    Bitmap bmp = BitmapFactory.decodeByteArray(
                                            frame, 0, frame.length);
                                    // 将视频帧发送给Handler
                                    if (bmp != null) {
                                        Logger2.getInstance().log("Info", "bmp");
                                        sendFrame(8, 32, bmp);
                                    }
                                }

                                frame = null;
                                // The buffer then restarts with the header and everything after
                                // it, 1448 bytes in the example above.
                                frameBuffer.reset();
                                frameBuffer.write(buffer, jpegStart, readCount
                                        - jpegStart);
                            }
                        } else {
                            Logger2.getInstance().log("Info", "Recv Error\u2026\u2026");
                            // End of stream leaves the read loop so the connection is closed and
                            // rebuilt.
                            break;
                        }
                    } catch (IOException e) { e.printStackTrace(); break; }
                }

                // 关闭连接
                if (socket != null) {
                    try {
                        input.close();
                        input = null;
                        output.close();
                        output = null;
                        socket.close();
                        socket = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) { e.printStackTrace(); }
        }

        // 通知视频关闭。
        sendStatus(8, 33);
    }
}
