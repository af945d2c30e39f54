package com.belretra.drive.background;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.belretra.drive.background.blobs.ByteTable;
import com.belretra.drive.background.blobs.EncodedBlob;
import com.belretra.drive.background.blobs.PayloadHolder;
import com.belretra.drive.background.blobs.SilentAudioChunk1;
import com.belretra.drive.background.blobs.SilentAudioChunk3;
import com.belretra.drive.remotedebug.ZebraFileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 *  延迟关闭MediaPlayer
 */
public class BackgroundPlayer {

    /**
     * Plays a looping MediaPlayer on a file under ZebraFileUtil.ROOT_PATH_SD, optionally stopping
     * it after a delay.
     */
    private final String tag = "BackgroundPlayer";
    private MediaPlayer mediaPlayer = null;
    /**
     * 1000 * 60 * 5 = 300000 ms, which is 5 minutes.
     */
    public final static long DELAY_MILLIS = 1000 * 60 * 5;
    private Context context = null;
    private Timer timer = null;
    private String fileName = "silent.mp3";
    private boolean scheduled = false;

    public BackgroundPlayer(Context context) {
        this.context = context;
        extractSilentFile();
    }

    /**
     * The file is built from five chunks written in this order, and changing the order changes the
     * file. A player created before this thread finishes may read an incomplete file.
     */
    private void extractSilentFile(){
        final String root = ZebraFileUtil.ROOT_PATH_SD;
        String input = root + fileName;

        File silentFile = new File(input);
        // Any existing file is reused as is, even one left incomplete.
        if (silentFile.exists()){
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                ZebraFileUtil.writeFileToSD(fileName, SilentAudioChunk3.getChunk(), true);
                ZebraFileUtil.writeFileToSD(fileName, EncodedBlob.payload(), true);
                ZebraFileUtil.writeFileToSD(fileName, ByteTable.getTable(), true);
                ZebraFileUtil.writeFileToSD(fileName, PayloadHolder.getPayload(), true);
                ZebraFileUtil.writeFileToSD(fileName, SilentAudioChunk1.getChunk(), true);

            }
        }).start();
    }

    private void initMediaPlayer() {
        // Created once. On first creation it starts at once and loops until released.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            Uri uri = Uri.parse(ZebraFileUtil.ROOT_PATH_SD + fileName);
            try {
                mediaPlayer.setDataSource(context,uri);
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * With cancelTimer true, any pending delayed stop is dropped and playback continues
     * indefinitely.
     */
    public void startPlayer(boolean cancelTimer){
        initMediaPlayer();
        if (cancelTimer){
            cancelTimer();
        }
        Log.d(tag,"startPlayer");
        if (mediaPlayer != null && !isPlaying()){
            mediaPlayer.start();
        }
    }

    public void stopPlayer(){
        releaseResources(true,true);
        Log.d(tag,"stopPlayer");
    }

    public void cancelTimer(){
        releaseResources(false,true);
    }

    /**
     * Stopping releases the player, so the next start builds and prepares a new one.
     */
    public void releaseResources(boolean stopPlayer, boolean cancelSchedule) {
        if (stopPlayer && mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (cancelSchedule && timer != null) {
            timer.cancel();
            timer = null;
            scheduled = false;
        }
    }

    /**
     * Only one delayed stop can be pending. Later calls are ignored and do not extend the delay.
     */
    public void schedulePlayerStop(long delay) {
        if (scheduled || timer != null) {
            return;
        }
        // This must come before creating the timer, or its cancelTimer call would cancel the new
        // timer.
        startPlayer(true);
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, not the main thread.
                stopPlayer();
                Log.d(tag,Thread.currentThread().getName());

            }
        };
        timer.schedule(task, delay);
        scheduled = true;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null){
            try {
                return mediaPlayer.isPlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
