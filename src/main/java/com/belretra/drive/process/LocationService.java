/*
 * Long-running host for the driving SDK. onCreate stops at once when the SDK has no application
 * context. Otherwise it holds a wake lock under the service invoker, syncs and monitors remote
 * config, starts the DrivingController, registers network and screen receivers and starts the
 * daemon alarm. onStartCommand turns integer commands in the start intent into
 * foreground-notification changes, and onBind hands out a DriveControlBinder over the controller.
 * onDestroy undoes the receivers, config monitor and wake lock. initDriveComponents is the static
 * step that builds the SDK singletons and wires them to each other.
 */
package com.belretra.drive.process;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.util.Log;

import com.belretra.client.ZebraDrive;
import com.belretra.drive.background.BackgroundHelper;
import com.belretra.drive.background.BackgroundReceiver;
import com.belretra.drive.background.ForegroundServiceController;
import com.belretra.drive.bean.ZebraUser;
import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.drive.controller.DrivingController;
import com.belretra.drive.daemon.DaemonController;
import com.belretra.drive.dao.UploadDao;
import com.belretra.drive.executor.BehaviorStopDetector;
import com.belretra.drive.executor.DriveMonitor;
import com.belretra.drive.executor.EventBus2;
import com.belretra.drive.executor.GpsDispatcher;
import com.belretra.drive.innerApi.RemoteDebugChecker;
import com.belretra.drive.laboratory.CollectManager;
import com.belretra.drive.location.SingleFixLocator;
import com.belretra.drive.power.WakeLockManager;
import com.belretra.drive.power.WybPowerManager;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.service.DriveConfigUpdater;
import com.belretra.drive.service.DriveControllerEventService;
import com.belretra.drive.service.DriveMapService;
import com.belretra.drive.service.DriveTripManager;
import com.belretra.drive.service.DriveUploadScheduler;
import com.belretra.drive.service.TripRepository;
import com.belretra.drive.upload.TraceUploader;
import com.belretra.drive.utils.DriveRecordConfig;
import com.belretra.drive.utils.ObjectStore;
import com.belretra.drive.utils.ZebraCollectionUtil;
import com.belretra.net.NetWorkUtils;
import com.belretra.net.NetworkStatusBroadcast;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LocationService extends Service {

    public static final String TAG = LocationService.class.getSimpleName();

    private DrivingController drive;
    /**
     * Single thread for the periodic remote-debug refresh; it is shut down in onDestroy.
     */
    private ScheduledExecutorService deviceExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Set by command 2 and cleared by command 5; while it is set, command 4 leaves the foreground
     * notification in place.
     */
    private boolean mForegroundServiceUserShow = false;

    @Override
    public void onCreate() {
        super.onCreate();

        /**
         * 初始化
         */
        if(ZebraDrive.getInstance().getApplicationContext() == null){
            // Without the SDK's application context nothing below can be built, so the service
            // stops itself and drive stays null.
            stopSelf();
            return;
        }

        ZebraFileUtil.writeDebugFileToSD("location service start");
        try {
            // This only logs the stored user id to the debug file; a failed read is printed and
            // startup continues.
            ZebraUser zebraUser = (ZebraUser) ObjectStore.getInstance().getObject("sdk_userinfo");
            if(zebraUser != null){
                ZebraFileUtil.writeDebugFileToSD("outid:" + zebraUser.uid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DaemonController.getInstance().creatWatchFile();
        // Registered under the service invoker; the sleepNow call in onDestroy clears it along
        // with every other holder.
        WakeLockManager.getInstance(getApplicationContext()).wakeupNow(WybPowerManager.INVOKER_SERVICE);

        DriveRecordConfig.syncConfigFromServer(getApplicationContext());
        DriveConfigUpdater.getInstance(getApplicationContext()).startMonitor();

        drive = DrivingController.getInstance(getApplicationContext());
        // drive must be assigned here because onBind wraps this field.
        drive.start();
        //注册网络状态广播
        registerNetWorkReceiver();
        DaemonController.getInstance().startDaemonAlarm(getApplicationContext());
        DaemonController.getInstance().registerDaemonReciver(getApplicationContext());
        registerBackgroundReceiver();

        if(GlobalSwitch.isLab()) {
            CollectManager.getInstance(getApplicationContext());
        }

        test();
    }

    /**
     * 调用这个函数，SDK各个组件才能初始化
     */
    public static void initDriveComponents(Context context){
        // Order matters: each getInstance creates its singleton on the first call, so the
        // repository, map service, upload DAO and controller exist before they are passed into the
        // event service, trip manager, upload scheduler and GPS dispatcher below.
        WakeLockManager.getInstance(context);
        DriveConfigUpdater.getInstance(context);
        EventBus2.getInstance();
        NetworkStatusBroadcast.getInstance();
        TripRepository tripService = TripRepository.getInstance(context);
        DriveMapService mapService = DriveMapService.getInstance(context);
        UploadDao uploadDao = UploadDao.getInstance(context);
        SingleFixLocator.getInstance(context);
        DrivingController controller = DrivingController.getInstance(context);
        DriveControllerEventService eventService = DriveControllerEventService.create(controller
                , uploadDao, tripService, mapService);
        DriveTripManager tripManager = DriveTripManager.getInstance(context, eventService);
        DriveMonitor.init(controller);
        DriveUploadScheduler.getInstance(uploadDao, tripService,eventService, mapService);
        // Both flags are false here, whereas the test replay service requests the dispatcher with
        // true, false.
        GpsDispatcher.getInstance(tripManager, false, false);
        // These event codes and the interval of 15 are handed unchanged to BehaviorStopDetector.
        List<Integer> earlyStopEvent = ZebraCollectionUtil.newArrayList(1, 10, 9, 2);

        int earlyStopEventInterval = 15;
        BehaviorStopDetector.getInstance(context, earlyStopEvent, earlyStopEventInterval);

        // trace upload
        TraceUploader.getInstance();
    }

    public void test(){
    }

    private void uploadDeviceInfo() {

        // Fixed delay: the first run comes 30 seconds after scheduling, and each later run starts
        // 300 seconds after the previous one ends.
        deviceExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                try {

                    // Skipped while the last known network state is none or unknown; netState is
                    // first set in registerNetWorkReceiver.
                    if (GlobalSwitch.netState == NetWorkUtils.NetState.NET_NO) {
                        return;
                    }
                    if (GlobalSwitch.netState == NetWorkUtils.NetState.NET_UNKNOWN) {
                        return;
                    }
                    RemoteDebugChecker.refreshRemoteDebug();
                } catch (Throwable e) {
                    // Catching Throwable keeps the schedule alive, because a
                    // ScheduledExecutorService never runs a task again once it has thrown.
                    Log.e("REPORT", "", e);
                }
            }
        }, 30, 5 * 60, TimeUnit.SECONDS);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleForedIntent(intent);
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // then null, which handleForedIntent ignores.
        return Service.START_STICKY;
    }

    private void handleForedIntent(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("command")) {
                // A missing or unknown command (default -1) matches no branch and changes nothing;
                // every notification branch defaults the id to 1.
                int command = intent.getIntExtra("command", -1);
                // Command 0 only hands the notification to ForegroundServiceController without
                // entering the foreground.
                if (command == 0) {
                    Notification notification = intent
                            .getParcelableExtra("notification");
                    int id = intent.getIntExtra("id", 1);
                    ForegroundServiceController.getInstance().setNotification(id, notification);
                } else if (command == 1) {
                    Notification notification = intent
                            .getParcelableExtra("notification");
                    int id = intent.getIntExtra("id", 1);
                    startForeground(id, notification);
                } else if (command == 2) {
                    Notification notification = intent
                            .getParcelableExtra("notification");
                    int id = intent.getIntExtra("id", 1);
                    startForeground(id, notification);
                    mForegroundServiceUserShow = true;
                } else if (command == 3) {
                    ForegroundServiceController.getInstance().clearNotification();
                    stopForeground(true);
                } else if (command == 4) {
                    if (!mForegroundServiceUserShow) {
                        stopForeground(true);
                    }
                } else if (command == 5) {
                    stopForeground(true);
                    mForegroundServiceUserShow = false;
                }
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a fresh binder over the same controller; if onCreate stopped early, that
        // controller is null.
        return new DriveControlBinder(this.drive);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        deviceExecutor.shutdownNow();
        //停止监听控制端配置数据
        DriveConfigUpdater.getInstance(getApplicationContext()).stopMonitor();

            //取消网络状态广播
        try {
            // unregisterReceiver throws for a receiver that was never registered, as happens after
            // the early return in onCreate; the exception is caught and printed.
            unregisterReceiver(NetworkStatusBroadcast.getInstance());
            unregisterReceiver(BackgroundReceiver.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // sleepNow clears every holder, not only the service invoker, so the wake lock is
        // released.
        WakeLockManager.getInstance(getApplicationContext()).sleepNow();
        DaemonController.getInstance().removeWatchFile();
        ZebraFileUtil.writeDebugFileToSD("location service stop");
    }

    //----------------------------------------------------------
    //广播接收器
    private void registerNetWorkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(NetworkStatusBroadcast.getInstance(), intentFilter);

        // Seeds GlobalSwitch.netState with the current connectivity, so checks made before the
        // first broadcast still have a value.
        GlobalSwitch.netState = NetWorkUtils.checkNetwork(this);
    }

    private void registerBackgroundReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

        // 解锁后以后
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);

        //  app 生命状态转换
        intentFilter.addAction("ACTION_BACKGROUND");

        BackgroundHelper.getInstance().init(getApplicationContext());
        // BackgroundHelper is initialized and attached to both the background receiver and the
        // network broadcast before registration, so the first screen or user-present broadcast
        // already reaches it.
        BackgroundReceiver.getInstance().addListener(BackgroundHelper.getInstance());
        NetworkStatusBroadcast.getInstance().addNetHandler(BackgroundHelper.getInstance());
        registerReceiver(BackgroundReceiver.getInstance(), intentFilter);
    }

    //----------------------------------------------------------
    public DrivingController getDrive() {
        return drive;
    }
}
