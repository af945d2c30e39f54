/*
 * Runs a two-stage, battery-saving location watch from one shared instance. Nothing runs until
 * registerFenceReceiver has created the PendingIntent, resume has cleared paused, and the last
 * network state is connected. startLocating then takes the "geo" wake lock and starts the one-shot
 * client. A successful first fix stamps lastFixTime and starts the continuous client, whose
 * listener method here is empty. netState stops or restarts this cycle on network changes, and
 * stopLocating halts both clients and releases the wake lock.
 */
package com.belretra.drive.location;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belretra.drive.power.WakeLockManager;
import com.belretra.drive.power.WybPowerManager;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.net.NetEventHandle;
import com.belretra.net.NetWorkUtils;
import com.belretra.net.NetworkStatusBroadcast;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 地理围栏管理类，用于管理地理围栏的设定
 */
public class GeoFenceManager implements AMapLocationListener, NetEventHandle {
    private static GeoFenceManager instance;
    private WybPowerManager powerManager;

    private Context context;
    private AMapLocationClient onceClient;
    private AMapLocationClient locationClient;

    private AMapLocationClientOption clientOption;
    private PendingIntent pendingIntent;

    private float radius = 100f;
    private NetWorkUtils.NetState netState;
    private String fenceIdKey = "com.icongtai.fenceId";
    private long lastFixTime = 0;

    public final static String GEOFENCE_ACTION = "com.icongtai.geofencedemo.broadcast";

    // 是否正在定位中
    private AtomicBoolean locating = new AtomicBoolean(false);

    // 是否停止地理围栏
    private transient boolean paused = true;

    private GeoFenceManager(Context context) {
        this.context = context;

        // 获取 WakeLock 管理器
        powerManager = WakeLockManager.getInstance(context);

        // 初始化高德定位客户端
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(this);
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationClient.setLocationOption(clientOption);

        // 创建一次性定位客户端，定位成功后再启动持续定位
        onceClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        onceClient.setLocationOption(option);
        onceClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // 定位成功后，重新以指定模式（参考 clientOption 实例化过程）启动定位，并记录首轮定位结束时间
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0 && locationClient != null) {
                    lastFixTime = System.currentTimeMillis();
                    locationClient.setLocationOption(clientOption);
                    locationClient.startLocation();
                    ZebraFileUtil.writeDebugFileToSD("geo fence set at " + aMapLocation.getLatitude() + "," + aMapLocation.getLongitude());
                }
            }
        });

        netState = NetWorkUtils.checkNetwork(context);
        NetworkStatusBroadcast.getInstance().addNetHandler(this);
    }

    /**
     * Synchronized lazy creation; the context from the first call is kept and later ones are
     * ignored.
     */
    public synchronized static GeoFenceManager getInstance(Context context) {
        if (instance == null) {
            instance = new GeoFenceManager(context);
        }
        return instance;
    }

    public void registerFenceReceiver(BroadcastReceiver receiver) {
        // Stops any running cycle before registering; the PendingIntent set at the end is what
        // lets startLocating run afterwards.
        stopLocating();
        pendingIntent = null;

        IntentFilter filter = new IntentFilter();
        filter.addAction(GEOFENCE_ACTION);
        context.registerReceiver(receiver, filter);

        Intent intent = new Intent(GEOFENCE_ACTION);
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    public void pause() {
        paused = true;
        stopLocating();
    }

    /**
     * Only clears the flag; locating begins on the next startLocating, refresh or change to a
     * connected network.
     */
    public void resume() {
        paused = false;
    }

    /**
     * Restarts from the one-shot fix, so continuous locating only resumes after a new successful
     * fix.
     */
    public void refresh() {
        stopLocating();
        startLocating();
    }

    /**
     * 启动位置监听，尝试首轮定位
     */
    public void startLocating() {
        // Returns silently when there is no network or an unknown one, when no receiver is
        // registered, or while paused; locating then stays false and no wake lock is taken.
        if (netState == NetWorkUtils.NetState.NET_NO
                || netState == NetWorkUtils.NetState.NET_UNKNOWN) {
            return;
        }
        if (pendingIntent == null || paused) {
            return;
        }

        // 定位期间保持唤醒
        powerManager.wakeupNow("geo");
        // Set before the fix arrives so that a network change in the meantime doesn't start a
        // second request.
        locating.set(true);
        onceClient.startLocation();
    }

    /**
     * 中断地理围栏监听
     */
    public void stopLocating() {
        if (onceClient != null) {
            onceClient.stopLocation();
        }
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        locating.set(false);
        powerManager.sleep("geo");
    }

    /**
     * Example: lastFixTime 1,000,000 and time 1,060,000 give 60,000; before any fix lastFixTime is
     * 0, so the result equals time.
     */
    public long elapsedSince(long time) {
        return time - lastFixTime;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
    }

    /**
     * 销毁方法
     */
    public void destroy() {
        // Unsubscribes first so that a network change can't restart locating while the clients are
        // torn down.
        NetworkStatusBroadcast.getInstance().removeNetHandler(this);
        stopLocating();

        if (onceClient != null) {
            onceClient.onDestroy();
            onceClient = null;
        }

        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }

        locating.set(false);
    }

    @Override
    public void netState(NetWorkUtils.NetState netState) {
        // Stored even while paused so that a later startLocating sees the current state.
        this.netState = netState;
        if (paused) {
            return;
        }

        if (this.netState == NetWorkUtils.NetState.NET_NO
                || this.netState == NetWorkUtils.NetState.NET_UNKNOWN) {
            stopLocating();
        } else {
            // Only starts when idle, so repeated connected notifications don't restart a cycle
            // already under way.
            if (!locating.get()) {
                startLocating();
                ZebraFileUtil.writeDebugFileToSD("geo fence reset in manager");
            }
        }
    }
}
