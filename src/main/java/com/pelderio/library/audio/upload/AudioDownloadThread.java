/*
 * Receives the far end's audio and queues it for playback. While AudioController.running holds, it
 * connects to host and port, sends request, and reads the stream. It first finds the four marker
 * bytes in a read of up to 42 bytes and completes that packet's 38-byte payload. It then reads
 * 420-byte blocks of ten 42-byte packets and appends each payload to AudioController.playBuffer
 * under recvLock, where the play thread takes them. An end of stream or a read error closes the
 * socket, and the outer loop reconnects. Status goes out under message id 226: 3 before audio
 * flows, 4 once it does and again on exit, with notified preventing repeats.
 */
package com.pelderio.library.audio.upload;

import android.os.Handler;

import com.pelderio.library.config.AudioController;
import com.pelderio.library.device.Logger2;
import com.pelderio.library.device.NetworkHelper;
import com.pelderio.library.message.MessageSender;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class AudioDownloadThread extends Thread {
    /**
     * readLen holds the last read count, with -1 meaning end of stream or a read error; the loops
     * test it to decide whether to reconnect.
     */
    protected int readLen = -1;
    protected int pos = 0;
    /**
     * remainLen is how many payload bytes followed the marker in headerBuf, and expectedLen is the
     * rest of the 38-byte payload still to be read into dataBuf.
     */
    protected int remainLen = 0;
    protected int expectedLen = 0;
    protected int offset = 0;
    protected byte[] magicBytes = new byte[4];
    /**
     * 42 bytes is one packet (4 marker bytes plus 38 payload bytes); 420 is ten packets.
     */
    protected byte[] headerBuf = new byte[42];
    protected byte[] dataBuf = new byte[420];

    protected boolean flagFound = false;
    protected DataInputStream input;
    private String logTag = "AudioDownLoad:" + this.getId();
    private String host;
    private int port;
    private byte[] request;
    private int retryCount=0;
    private int searchCount=0;
    private MessageSender sender = new MessageSender();
    private int msgId=226;
    /**
     * True after message 3 was sent and before 4 follows, so each state change is reported once.
     */
    private boolean notified=false;

    public AudioDownloadThread(String host, int port, byte[] request, Handler handler) {
        this.host = host;
        this.port = port;
        this.request = request;
        sender = new MessageSender(handler);
    }

    /**
     * Pauses 800 ms between connection attempts while the session runs; an interrupt only cuts the
     * pause short, and when running is false it returns at once.
     */
    public void waitRetry() {
        if (AudioController.running) {
            try {
                Thread.sleep(800L);
                Logger2.getInstance().log(this.logTag, "sleep time 800ms");
                return;
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            Logger2.getInstance().log(this.logTag, "sleep error");
            return;
        }
    }

    @Override
    public void run() {
        // packet header marker
        this.magicBytes[0] = 72;
        this.magicBytes[1] = 68;
        this.magicBytes[2] = 84;
        this.magicBytes[3] = 75;
        searchCount=0;

        // Emptied so that audio left from an earlier session is not played.
        synchronized (AudioController.recvLock) {
            AudioController.playBuffer.reset();
        }

        if (!notified) {
            sender.sendMessage(msgId, 3);
            notified=true;
        }

        Logger2.getInstance().log(this.logTag, "Init");
        searchCount = 0;

        while (AudioController.running) {
            if (!notified) {
                sender.sendMessage(msgId, 3);
                notified=true;
            }

            try {
                ++searchCount;
                // The socket is kept in the shared field so freeRecvSocket, also called from stop
                // on another thread, can close it; closing it makes a blocked read fail and ends
                // this connection.
                AudioController.recvSocket = NetworkHelper.getInstance().connectSocket(this.host, this.port, 8000, 8000);
                this.input = new DataInputStream(AudioController.recvSocket.getInputStream());
                DataOutputStream e1 = new DataOutputStream(AudioController.recvSocket.getOutputStream());
                e1.write(this.request);
                e1.flush();
            } catch (IOException e2) {
                e2.printStackTrace();
                AudioController.getInstance().freeRecvSocket();
                waitRetry();
                Logger2.getInstance().log(this.logTag, "Conncet Server Failed:" + this.host + " Port :" + this.port + "-" + e2.toString());
                continue;
            } catch (NullPointerException e3) {
                e3.printStackTrace();
                AudioController.getInstance().freeRecvSocket();
                waitRetry();
                Logger2.getInstance().log(this.logTag, "Conncet Server Failed:" + this.host + " Port :-" + this.port + e3.toString());
                continue;
            }

            Logger2.getInstance().log(this.logTag, "Start Recive data");

            while (true) {
                while (AudioController.running) {
                    this.flagFound = false;

                    try {
                        this.readLen = this.input.read(this.headerBuf);
                        Logger2.getInstance().log(this.logTag, "read data num:" + this.readLen);
                    } catch (IOException e4) {
                        e4.printStackTrace();
                        Logger2.getInstance().log(this.logTag, "read m_searchData break:" + this.searchCount + "-" + e4.toString());
                        break;
                    }

                    if (this.readLen != -1) {
                        int i;
                        if (this.readLen > 4) {
                            // i stops at readLen - 5, so the four compared bytes stay inside the
                            // read data. Example: with readLen 42 the last start tried is 37,
                            // comparing bytes 37 to 40.
                            for (i = 0; i < this.readLen - 4; ++i) {
                                if (this.headerBuf[i] == this.magicBytes[0] && this.headerBuf[i + 1] == this.magicBytes[1] && this.headerBuf[i + 2] == this.magicBytes[2] && this.headerBuf[i + 3] == this.magicBytes[3]) {
                                    this.flagFound = true;
                                    this.offset = i + 4;
                                    this.remainLen = this.readLen - i - 4;
                                    break;
                                }
                            }

                            // With no marker in this read its bytes are dropped, and the next read
                            // is searched.
                            if (!this.flagFound) {
                                Logger2.getInstance().log(this.logTag, "read m_searchData flag continue");
                                continue;
                            }
                        }

                        Logger2.getInstance().log(this.logTag, "start read last ILBC");
                        // Example: a 42-byte read with the marker at 0 gives offset 4 and
                        // remainLen 38, so expectedLen is 0 and nothing more is read. A 20-byte
                        // read with the marker at 0 gives remainLen 16 and expectedLen 22.
                        this.expectedLen = 38 - this.remainLen;
                        this.pos = 0;

                        // read may return fewer bytes than asked for, so it repeats until pos
                        // reaches expectedLen.
                        while (AudioController.running && this.pos < this.expectedLen) {
                            try {
                                this.readLen = this.input.read(this.dataBuf, this.pos, this.expectedLen - this.pos);
                                Logger2.getInstance().log(this.logTag, "read data num:" + this.readLen);
                            } catch (IOException e5) {
                                e5.printStackTrace();
                                Logger2.getInstance().log(this.logTag, "start read last ILBC error:" + e5.toString());
                                this.readLen = -1;
                                break;
                            }

                            if (this.readLen == -1) {
                                break;
                            }

                            this.pos += this.readLen;
                        }

                        // A failed read here drops the connection instead of queuing a partial
                        // packet.
                        if (this.readLen == -1 || !AudioController.running) {
                            Logger2.getInstance().log(this.logTag, "break with m_Rec_Num == -1) ||(!HK_Audio_Tool.m_bAudioRunFlag");
                            break;
                        }

                        synchronized (AudioController.recvLock) {
                            // The payload's first part comes from headerBuf after the marker and
                            // the rest from dataBuf, giving 38 bytes in all.
                            AudioController.playBuffer.write(this.headerBuf, this.offset, this.remainLen);
                            AudioController.playBuffer.write(this.dataBuf, 0, this.expectedLen);
                        }

                        if (notified) {
                            sender.sendMessage(msgId, 4);
                            notified=false;
                        }
                        this.searchCount = 0;
                        Logger2.getInstance().log(this.logTag, "Start read Normal ILBC");

                        while (AudioController.running) {
                            this.pos = 0;
                            this.readLen = 0;

                            // Fills all 420 bytes, so once the first packet is consumed each block
                            // holds ten whole packets aligned on 42-byte boundaries.
                            while (AudioController.running && this.pos < 420) {
                                try {
                                    this.readLen = this.input.read(this.dataBuf, this.pos, 420 - this.pos);
                                } catch (IOException e6) {
                                    e6.printStackTrace();
                                    Logger2.getInstance().log(this.logTag, "read normal ilbc data error:" + e6.toString());
                                    this.readLen = -1;
                                    break;
                                }

                                Logger2.getInstance().log(this.logTag, "Read  normal ilbc data num:" + this.readLen);
                                if (this.readLen == -1) {
                                    break;
                                }

                                this.pos += this.readLen;
                            }

                            if (this.readLen == -1 || !AudioController.running) {
                                break;
                            }

                            // Only the block's first byte is checked against the marker's first
                            // byte. A mismatch means the stream is out of step, so this loop ends
                            // and the marker search starts again.
                            if (this.dataBuf[0] == (byte) 72) {
                                synchronized (AudioController.recvLock) {
                                    // When more than 1000 bytes are already queued, the whole
                                    // block is skipped so playback does not fall further behind.
                                    if (AudioController.playBuffer.size() <= 1000) {
                                        for (i = 0; i < 10; ++i) {
                                            // Packet i's payload starts after its marker at
                                            // i*42+4; for i = 3 that is bytes 130 to 167.
                                            AudioController.playBuffer.write(this.dataBuf, i * 42 + 4, 38);
                                        }

                                        Logger2.getInstance().log(this.logTag, "write data m_Rec_data[0]==((byte)\'H\'");
                                    }
                                }

                                Logger2.getInstance().log(this.logTag, "drop the pkg");
                            } else {
                                Logger2.getInstance().log(this.logTag, "m_Rec_data[0]!=      'H'");
                                break;
                            }
                        }

                        // End of stream ends the connection, while a lost marker goes back to
                        // searching on the same connection.
                        if (this.readLen == -1) {
                            break;
                        }
                        continue;
                    }

                    Logger2.getInstance().log(this.logTag, "read m_searchData break -1:" + this.searchCount);

                    break;
                }

                Logger2.getInstance().log(this.logTag, "finish");
                AudioController.getInstance().freeRecvSocket();
                // Every second time the receive connection ends, the send socket is closed too.
                ++this.retryCount;

                if (this.retryCount > 1) {
                    AudioController.getInstance().freeSendSocket();
                    this.retryCount = 0;
                }

                break;
            }
        }

        // Reached once running turns false; sends 4 unconditionally and frees the receive socket.
        sender.sendMessage(msgId, 4);
        notified=false;
        AudioController.getInstance().freeRecvSocket();
        Logger2.getInstance().log(this.logTag, "audio download normal finish");
    }
}
