/*
 * Holds the state the talk threads share: the running flag every loop polls, the two sockets, and
 * three queues with their locks. recordBuffer is filled by the record thread and drained by the
 * encode thread under sendLock; encodedBuffer is filled by the encode thread; playBuffer is filled
 * by the download thread and drained by the play thread under recvLock. startTalk sets running and
 * starts the five threads, and stop clears it and closes both sockets.
 */
package com.pelderio.library.config;

import android.os.Handler;

import com.pelderio.library.audio.upload.AudioDownloadThread;
import com.pelderio.library.audio.upload.AudioEncodeThread;
import com.pelderio.library.audio.upload.AudioPlayThread;
import com.pelderio.library.audio.upload.AudioRecordThread;
import com.pelderio.library.audio.upload.AudioUploadThread;
import com.pelderio.library.device.Logger2;
import com.nativetools.socket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;

public class AudioController {
    public static boolean running;
    public static socket sendSocket;
    public static Socket recvSocket;
    public static boolean paused = false;
    public static boolean resetRequested = false;
    public static Object sendLock = new Object();
    public static Object recvLock = new Object();
    public static ByteArrayOutputStream recordBuffer = new ByteArrayOutputStream();
    public static ByteArrayOutputStream encodedBuffer = new ByteArrayOutputStream();
    public static ByteArrayOutputStream playBuffer = new ByteArrayOutputStream();
    public static int apmLevel = 200;
    private static AudioController instance = null;

    static {
        sendSocket = null;
        recvSocket = null;
        running = false;
    }

    private AudioController() {
    }

    /**
     * The native library is loaded once, when the first instance is made.
     */
    public static synchronized AudioController getInstance() {
        if (instance == null) {
            socket.loadNativeLibrary();
            instance = new AudioController();
        }
        return instance;
    }

    public int startTalk(String sendHost, int sendPort, byte[] sendRequest, String recvHost, int recvPort, byte[] recvRequest, Handler handler, String tag) {
        // Returns 1 without starting anything when a session is already running, and 0 after
        // starting one.
        if (running) {
            return 1;
        } else {
            // running must be true before the threads start, or their loops would exit at once.
            running = true;
            sleepMillis(20L);
            new Thread(new AudioDownloadThread(recvHost, recvPort, recvRequest, handler)).start();
            new Thread(new AudioUploadThread(sendHost, sendPort, sendRequest, tag)).start();
            new Thread(new AudioEncodeThread()).start();
            new Thread(new AudioPlayThread()).start();
            new Thread(new AudioRecordThread(handler)).start();
            return 0;
        }
    }

    public void closeSockets() {
        this.freeSendSocket();
        this.freeRecvSocket();
    }

    public void sleepMillis(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }

    public void stop() {
        Logger2.getInstance().log("HK_Audio_Tool", "mStopIlbcTalk");
        running = false;
        this.freeSendSocket();
        this.freeRecvSocket();
        // The 100 ms pause gives the threads time to see running false; closing the receive socket
        // also makes a blocked read in the download thread fail.
        this.sleepMillis(100L);
    }

    public void freeRecvSocket() {
        if (recvSocket != null) {
            try {
                recvSocket.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            recvSocket = null;
            Logger2.getInstance().log("HK_Audio_Tool", "mfreeRecvSocket");
        }
    }

    /**
     * Synchronized so the null check and the clearing of sendSocket cannot interleave between two
     * callers.
     */
    public synchronized void freeSendSocket() {
        if (sendSocket != null) {
            sendSocket.disconnect();
            sendSocket = null;
            Logger2.getInstance().log("HK_Audio_Tool", "mfreeSendSocket");
        }

    }
}
