/*
 * Gives one-off position fixes through a single shared AMap client set to once-location,
 * device-sensor mode. requestSingleFix takes the "listener_once" wake lock, stores the callback
 * and starts the client. The first result goes to that callback, with failures turned into null.
 * stopFix then stops the client and releases the wake lock.
 */
package com.belretra.drive.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belretra.drive.power.WakeLockManager;
import com.belretra.drive.power.WybPowerManager;
import com.belretra.drive.remotedebug.ZebraFileUtil;

/**
 * 工具类，用于获取一次性的经纬度信息
 */
public class SingleFixLocator implements AMapLocationListener {

    private static SingleFixLocator instance;

    private Context context;
    private WybPowerManager powerManager;

    private FixResultCallback callback;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;


    /**
     * Lazy creation of the single instance; the context from the first call is kept and later ones
     * are ignored.
     */
    public synchronized static SingleFixLocator getInstance(Context context) {
        if (instance == null) {
            instance = new SingleFixLocator(context);
        }
        return instance;
    }

    private SingleFixLocator(Context context) {
        this.context = context;

        // WakeLock 管理器
        powerManager = WakeLockManager.getInstance(context);

        // AMap 一次定位客户端
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(this);
        clientOption = new AMapLocationClientOption();
        clientOption.setNeedAddress(false);
        clientOption.setMockEnable(false);
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        clientOption.setOnceLocation(true);
        // HTTP timeout of 15 × 1000 = 15,000 ms.
        clientOption.setHttpTimeOut(15 * 1000);
        locationClient.setLocationOption(clientOption);
    }

    public void requestSingleFix(FixResultCallback callback) {
        powerManager.wakeupNow("listener_once");
        // Only one callback is held, so a second request before the first fix replaces it and the
        // earlier caller gets no result.
        this.callback = callback;
        if (locationClient != null) {
            locationClient.startLocation();
            ZebraFileUtil.writeDebugFileToSD("open gps(speed)");
        }
    }

    public void stopFix() {
        if (locationClient != null) {
            locationClient.stopLocation();
            ZebraFileUtil.writeDebugFileToSD("close gps(speed)");
        }
        powerManager.sleep("listener_once");
    }

    public void destroy() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed fix reaches the callback as null, so callers check for null rather than for
        // error codes.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            aMapLocation = null;
        }
        if (callback != null) {
            callback.onLocation(aMapLocation);
        }
        // Stops after every result, whether it succeeded or not, which releases the wake lock.
        stopFix();
    }

    public interface FixResultCallback {
        void onLocation(AMapLocation location);
    }
}
