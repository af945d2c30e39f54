/*
 * Plays the received audio. initTrack opens an 8 kHz mono 16-bit streaming AudioTrack with four
 * times the minimum buffer and starts it. run polls AudioController.playBuffer under recvLock and
 * takes all of it once it holds more than one 38-byte packet. It then decodes each packet with apm
 * into decodedBuf and writes the returned byte count to the track. Failure to open the track sets
 * AudioController.running false, which ends the session's loops.
 */
package com.pelderio.library.audio.upload;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.pelderio.library.config.AudioController;
import com.pelderio.library.device.Logger2;
import com.nativetools.apm;

public class AudioPlayThread extends Thread {
  protected AudioTrack track=null;
  /**
   * 320 bytes is 160 samples, or 20 ms at 8000 Hz.
   */
  protected byte[] decodedBuf=new byte[320];
  protected int packetSize=38;
  protected int frameCount=0;
  protected byte[] pending;
  protected short[] pcmShort=new short[160];
  protected int minBufSize;

  public boolean initTrack() {
    try {
        this.minBufSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        Logger2.getInstance().log("mAudioPlayerThread", " m_out_buf_size :" + this.minBufSize);
        this.track = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, this.minBufSize * 4, AudioTrack.MODE_STREAM);
        Logger2.getInstance().log("", "play:" + this.minBufSize);
        this.track.play();
        return true;
    } catch (IllegalArgumentException e1) {
        e1.printStackTrace();
        return false;
    } catch (IllegalStateException e2) {
        return false;
    }
  }

  @Override
  public void run() {
    if (!this.initTrack()) {
        Logger2.getInstance().log("mAudioPlayThread:" + this.getId(), "failed");
        AudioController.running = false;
    } else {
        Logger2.getInstance().log("mAudioPlayThread:" + this.getId(), "start");
        long t1 = System.currentTimeMillis();

        while (AudioController.running) {
            this.frameCount = 0;
            synchronized (AudioController.recvLock) {
                if (AudioController.playBuffer.size() > 38) {
                    // Example: 200 queued bytes give 5 packets; the 10 bytes left over are cleared
                    // by the reset and never played.
                    this.frameCount = AudioController.playBuffer.size() / this.packetSize;
                    this.pending = AudioController.playBuffer.toByteArray();
                    AudioController.playBuffer.reset();
                }
            }

            // recreate the audio track every ten minutes
            long t2=System.currentTimeMillis();
            if(t2-t1>1000*60*10){
                Logger2.getInstance().log("mAudioPlayThread:" + this.getId(), "stop");
                // The track is released and rebuilt after a 100 ms pause. If rebuilding fails, the
                // thread returns without reaching the stop and release below.
                AudioController.resetRequested = true;
                t1=System.currentTimeMillis();
                this.track.stop();
                this.track.release();
                this.track = null;

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                if (!this.initTrack()) {
                    Logger2.getInstance().log("mAudioPlayThread:" + this.getId(), "failed");
                    AudioController.running = false;
                    return;
                }
            }

            // With nothing queued it sleeps 10 ms instead of spinning.
            if (this.frameCount == 0) {
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            } else {
                for (int i = 0; i < this.frameCount && AudioController.running; ++i) {
                    Logger2.getInstance().log("mAudioPlayThread:" + this.getId(), "play:" + this.pending.length);
                    int playLen = apm.getInstance().AnalyzeReverseApmDecode(this.pending, i * this.packetSize, this.packetSize, this.decodedBuf, 0);
                    this.track.write(this.decodedBuf, 0, playLen);
                }
            }
        }

        this.track.stop();
        this.track.release();
        this.track = null;
    }
  }
}
