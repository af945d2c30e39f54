package com.belretra.drive.background;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.drive.controller.DrivingController;
import com.belretra.drive.daemon.DaemonController;
import com.belretra.net.NetEventHandle;
import com.belretra.net.NetWorkUtils;

/**
 * Turns screen, visibility, trip and network events into starting or stopping the location service
 * and the background player.
 */
public class BackgroundHelper implements BackgroundListener, NetEventHandle {

    private final String tag = "BackgroundHelper";
    private Context context;
    private NetWorkUtils.NetState currentNetState = NetWorkUtils.NetState.NET_UNKNOWN;
    private BackgroundPlayer player;
    /**
     * Defaults to false (background) until onForeground is called.
     */
    private boolean inForeground;//true said in ForeGround,false background;

    //单例
    private static class HelperHolder {
        private static final BackgroundHelper instance = new BackgroundHelper();
    }

    private BackgroundHelper() {
        currentNetState = GlobalSwitch.netState;
    }

    public static BackgroundHelper getInstance(){
        return HelperHolder.instance;
    }

    /**
     * Must run before any callback, because context and player stay null until then.
     */
    public void init(Context context) {
        this.context = context;
        player = new BackgroundPlayer(context);

        checkTripAfterDelay();

    }

    /**
     * After 2 s, replays onStartTrip if a trip is already running so the player and service catch
     * up. An interrupt only shortens the wait.
     */
    private void checkTripAfterDelay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (DrivingController.getInstance(context).isRunning()){
                    onStartTrip();
                }

            }
        }).start();
    }

    @Override
    public void onScreenOn() {
        // While a trip runs, the location service is kept.
        if (!DrivingController.getInstance(context).isRunning()){
            ForegroundServiceController.getInstance().stopLocationService(context);
        }
    }

    @Override
    public void onScreenOff() {
        Log.i(tag,"onScreenOff");
        if (DrivingController.getInstance(context).isRunning()){
            startBackgroundPlayer();
        } else {
            // Not driving: the player runs for DELAY_MILLIS (5 min) and then stops, while the
            // location service starts.
            scheduleBackgroundPlayer(BackgroundPlayer.DELAY_MILLIS);
            ForegroundServiceController.getInstance().startLocationService(context);
        }
    }

    @Override
    public void onUserPresent() {
        Log.i(tag,"onUserPresent");
        // While in the foreground the player stays off, since onForeground already stopped it.
        if (inForeground){
            return;
        }
        if (DrivingController.getInstance(context).isRunning()){
            startBackgroundPlayer();
        } else {
            stopBackgroundPlayer();
        }
    }

    @Override
    public void onStartTrip() {
        Log.i(tag,"onStartTrip");
        startBackgroundPlayer();
        ForegroundServiceController.getInstance().startLocationService(context);
    }

    @Override
    public void onStopTrip() {
        Log.i(tag,"onStopTrip");
        // In the foreground both are stopped now. In the background the player gets a delayed stop
        // and the location service keeps running.
        if (inForeground){
            ForegroundServiceController.getInstance().stopLocationService(context);
            stopBackgroundPlayer();
        } else {
            scheduleBackgroundPlayer(BackgroundPlayer.DELAY_MILLIS);
        }
    }

    @Override
    public void onBackground() {
        Log.i(tag,"onBackground");
        inForeground = false;
        if (DrivingController.getInstance(context).isRunning()){
            ForegroundServiceController.getInstance().startLocationService(context);
            startBackgroundPlayer();
        } else {
            ForegroundServiceController.getInstance().stopLocationService(context);
            stopBackgroundPlayer();
        }
    }

    @Override
    public void onForeground() {
        Log.i(tag,"onForeground");
        inForeground = true;
        stopBackgroundPlayer();
        if (!DrivingController.getInstance(context).isRunning()){
            ForegroundServiceController.getInstance().stopLocationService(context);
        }
    }

    @Override
    public void netState(NetWorkUtils.NetState state) {
        Log.i(tag,"netState:" + state.name() +" " +currentNetState.name());

        switch (state) {

            case NET_2G:
            case NET_3G:
            case NET_4G:
                // Only a change from Wi-Fi or no network to cellular schedules the player.
                // Cellular-to-cellular changes and other states only update currentNetState.
                if (currentNetState == NetWorkUtils.NetState.NET_WIFI
                        || currentNetState== NetWorkUtils.NetState.NET_NO){
                    if (!DrivingController.getInstance(context).isRunning()){
                        scheduleBackgroundPlayer(BackgroundPlayer.DELAY_MILLIS);
                    }
                }
                break;
        }
        currentNetState = state;
        // Runs on every network-state callback, whatever the state.
        DaemonController.getInstance().startDaemonService(context);
    }


    /**
     * The player is used only on these four manufacturers with Android 7.0 (N) or newer. Elsewhere
     * these three helpers do nothing.
     */
    private void startBackgroundPlayer(){
        switch (Build.MANUFACTURER.toLowerCase()){
            case "huawei":
            case "oppo":
            case "vivo":
            case "xiaomi":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    player.startPlayer(true);
                }
                break;
            default:
        }
    }

    private void stopBackgroundPlayer(){
        switch (Build.MANUFACTURER.toLowerCase()){
            case "huawei":
            case "oppo":
            case "vivo":
            case "xiaomi":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    player.stopPlayer();
                }
                break;
            default:
        }
    }

    private void scheduleBackgroundPlayer(long delayMillis){
        switch (Build.MANUFACTURER.toLowerCase()){
            case "huawei":
            case "oppo":
            case "vivo":
            case "xiaomi":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    player.schedulePlayerStop(delayMillis);
                }
                break;
            default:
        }
    }

}
