/*
 * Captures microphone audio for sending. run opens an 8 kHz mono 16-bit AudioRecord and reports
 * under message id 227: 1 when it cannot start or gives only silence, 2 when it works. While
 * AudioController.running holds, it reads buffers into AudioController.recordBuffer under sendLock
 * for the encode thread. The queue is cleared whenever it has reached 32000 bytes, about two
 * seconds of audio at 16000 bytes per second.
 */
package com.pelderio.library.audio.upload;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import com.pelderio.library.config.AudioController;
import com.pelderio.library.device.Logger2;
import com.pelderio.library.message.MessageSender;

import java.util.Arrays;

public class AudioRecordThread extends Thread {
    private final String tag="HK_ILBC_RecThread"+getId();
  protected AudioRecord recorder=null;
  protected int bufferSize;
  protected int readLen=0;
  protected byte[] readBuf;
  private int msgId = 227;
  private MessageSender sender;

  public AudioRecordThread(Handler handler) {
      sender=new MessageSender(handler);
  }

  // reads a few buffers to check that the microphone delivers non-silent data
  private boolean hasAudioData() {
      // Checks only after startRecording; a stopped recorder counts as no data.
      if (this.recorder.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
          byte[] zeroBuf = new byte[this.bufferSize];
          int len = 0;
          int count = 0;

          for (int i = 0; i < 10; ++i) {
              len += this.recorder.read(this.readBuf, 0, this.bufferSize);
              // Counts reads that equal a zero-filled buffer; the result is true only if some
              // bytes were read and at least one of the ten reads was not all zeros.
              if (Arrays.equals(this.readBuf, zeroBuf)) {
                  ++count;
              }
          }

          if (len > 0 && count != 10) {
              return true;
          }
      }
      return false;
  }

  public void initRecorder() {
      this.bufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
      this.recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, this.bufferSize);
      this.readBuf = new byte[this.bufferSize];
  }

  protected void releaseRecorder() {
      this.recorder.stop();
      this.recorder.release();
      this.recorder = null;
  }

  @Override
  public void run() {
      this.initRecorder();
      // If construction failed, the recorder is neither started nor released.
      if (this.recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
          AudioController.running = false;
          sender.sendMessage(msgId, 1);
      } else {
          this.recorder.startRecording();
          if (this.hasAudioData()) {
              sender.sendMessage(msgId, 2);
          } else {
              // Clearing running here also stops the other threads, so the loop below is skipped
              // and the recorder is released.
              AudioController.running = false;
              sender.sendMessage(msgId, 1);
          }
          int recordCount=0;
          synchronized (AudioController.sendLock) {
              AudioController.recordBuffer.reset();
          }

          while (AudioController.running) {
              try {
                  Thread.sleep(1L);
              } catch (InterruptedException e3) {
                  e3.printStackTrace();
              }

              this.readLen = recorder.read(this.readBuf, 0, this.bufferSize);
              if (this.readLen > 0) {
                  synchronized (AudioController.sendLock) {
                      // Example: at 31800 bytes a 640-byte read is still appended; the next read
                      // after the size reaches 32000 is discarded along with the whole queue.
                      if (AudioController.recordBuffer.size() < 32000) {
                          AudioController.recordBuffer.write(this.readBuf, 0, this.readLen);
                          recordCount = AudioController.recordBuffer.size();
                      } else {
                          AudioController.recordBuffer.reset();
                          recordCount=0;
                          Logger2.getInstance().log(tag, "reset size : 0");
                      }
                  }
              } else {
                  recordCount=0;
              }
              Logger2.getInstance().log(tag, "record size : "+recordCount);
          }

          Logger2.getInstance().log(tag, "HK_ILBC_RecThread finished");
          this.releaseRecorder();
      }
  }
}
