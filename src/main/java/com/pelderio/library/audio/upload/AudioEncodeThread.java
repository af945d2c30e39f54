/*
 * Turns recorded PCM into framed packets for sending. It polls every millisecond, and once
 * AudioController.recordBuffer holds more than 1024 bytes it takes all of it under sendLock. Each
 * 320-byte frame is encoded with apm into a 38-byte frame, and the four header bytes plus that
 * frame, 42 bytes in all, are appended to encodedBuffer while locking on the buffer itself.
 */
package com.pelderio.library.audio.upload;

import com.pelderio.library.config.AudioController;
import com.pelderio.library.device.Logger2;
import com.nativetools.apm;

public class AudioEncodeThread extends Thread {
    /**
     * 320 bytes is 160 16-bit samples.
     */
    private int frameSize = 320;
    protected byte[] encodedFrame = new byte[38];
    protected byte[] header = new byte[4];
    private byte[] pcmChunk;

    @Override
    public void run() {
        this.header[0] = 72;
        this.header[1] = 68;
        this.header[2] = 84;
        this.header[3] = 75;
        synchronized (AudioController.encodedBuffer) {
            AudioController.encodedBuffer.reset();
        }

        while (AudioController.running) {
            try {
                Thread.sleep(1L);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }

            synchronized (AudioController.sendLock) {
                if (AudioController.recordBuffer.size() <= 1024) {
                    continue;
                }

                this.pcmChunk = AudioController.recordBuffer.toByteArray();
                AudioController.recordBuffer.reset();
            }

            Logger2.getInstance().log("mAudioRecordEncThread", "get data:" + this.pcmChunk.length);
            if (this.pcmChunk.length >= 1024) {
                // Example: 1700 bytes give 5 frames; the last 100 bytes are not encoded, since
                // recordBuffer was already reset.
                int frameCount = this.pcmChunk.length / this.frameSize;

                for (int i = 0; i < frameCount && AudioController.running; ++i) {
                    Logger2.getInstance().log("mAudioRecordEncThread", "data process start");
                    apm.getInstance().ProcessApmEncode(this.pcmChunk, i * this.frameSize, this.frameSize, this.encodedFrame, 0, AudioController.apmLevel);

                    synchronized (AudioController.encodedBuffer) {
                        AudioController.encodedBuffer.write(this.header, 0, 4);
                        AudioController.encodedBuffer.write(this.encodedFrame, 0, 38);
                    }

                    Logger2.getInstance().log("mAudioRecordEncThread", "add pkg");
                }
            }
        }

        Logger2.getInstance().log("mAudioRecordEncThread", "mAudioRecordEncThread finished");
    }
}
