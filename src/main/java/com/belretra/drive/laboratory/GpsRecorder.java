/*
 * Records location fixes from the AMap client to a file, one at a time, as GpsLocationBean rows.
 * The constructor sets up the client (device-only mode, no cache, no address, 1000 ms interval)
 * and registers this object as its listener. startRecording picks the output file and starts the
 * client. Each accepted fix is converted and appended, and the first one in a session fires
 * callback.onStart. stopRecording detaches the listener, stops the client, resets the session flag
 * and fires callback.onStop.
 */
package com.belretra.drive.laboratory;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.belretra.drive.location.GpsLocationListener;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.utils.Utils;

public class GpsRecorder implements GpsLocationListener {
    public static final String TAG_GPS="GPS";
    /**
     * Directory handed to LabUtils.checkFile together with TAG_GPS when a recording starts.
     */
    public static final String GPS_DIR=ZebraFileUtil.ROOT_PATH_SD+"laboratory/gps/";
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明定位参数
    private AMapLocationClientOption locationOption = null;
    /**
     * Passed back into LabUtils.checkFile as its first argument on every start, so each session
     * sees the path used by the previous one.
     */
    private String gpsFilePath;
    /**
     * Session flag: it is false from creation or stopRecording until the first accepted fix, and
     * it makes onStart fire once per session.
     */
    private boolean started=false;
    private CollectCallback callback;

    public GpsRecorder(Context context, final CollectCallback callback){
        locationClient =new AMapLocationClient(context);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        // Device-only mode without cached fixes or address lookup; the 1000 ms interval asks for
        // about one fix per second.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        locationOption.setLocationCacheEnable(false);
        locationOption.setNeedAddress(false);
        locationOption.setInterval(1000);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
        this.callback = callback;
    }
    /**
     * 开始记录
     */
    public void startRecording(){
        gpsFilePath= LabUtils.checkFile(gpsFilePath,GPS_DIR,TAG_GPS,0.01f);
        // The listener is registered again here because stopRecording unregisters it; without
        // this, a restart after a stop would get no callbacks.
        locationClient.setLocationListener(this);
        locationClient.startLocation();

    }

    public void stopRecording(){
        locationClient.unRegisterLocationListener(this);
        locationClient.stopLocation();
        started=false;
        // The callback stored by the constructor is used without a null check, so it must not be
        // null.
        callback.onStop();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        handleLocation(aMapLocation);
    }
    private void handleLocation(AMapLocation aMapLocation) {
        // Null fixes and fixes with a nonzero error code are dropped silently. They never trigger
        // onStart and are never written.
        if (null == aMapLocation || aMapLocation.getErrorCode() != 0)
            return;
        try {
            GpsLocationBean location = new GpsLocationBean();
            // Coordinates go through Utils.getLastNumPoint with 6 and bearing with 2. Speed, time
            // and accuracy are copied as received, and status is always 0.
            location.setG_lat(Utils.getLastNumPoint(aMapLocation.getLatitude(), 6));
            location.setG_lon(Utils.getLastNumPoint(aMapLocation.getLongitude(), 6));
            location.setG_time(aMapLocation.getTime());
            location.setG_bearing(Utils.getLastNumPoint(aMapLocation.getBearing(), 2));
            location.setG_speed(aMapLocation.getSpeed());
            location.setRadius(aMapLocation.getAccuracy());
            location.setStatus(0);
            // onStart is tied to the first usable fix, not to startRecording.
            if(!started){
                started=true;
                callback.onStart();
            }
            LabUtils.writeLocationToFile(gpsFilePath,location);
        } catch (Exception e) {
            // Any failure, including one in the file write, is logged and loses only this fix;
            // later fixes are still handled.
            Log.e("GPS ERR - RUN", e.getMessage());
        }
    }
}
