/*
 * Wraps an AMap location client that, once started, requests a fix every two seconds and stores
 * the latest successful one in fields. getInstance creates the singleton lazily and builds the
 * client whenever it is missing, including after destroy has cleared it. startLocation and
 * stopLocation switch updates on and off, and the listener writes latitude, longitude and address
 * as fixes arrive. Each getter reads once: it returns the stored value and resets it, so a second
 * read before the next fix gives 0 or null.
 */
package com.pelderio.library.device;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {
    private final static String TAG = LocationHelper.class.getSimpleName();

    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;
    /**
     * A value of 0 or null means no successful fix has arrived since the last read.
     */
    private double latitude, longitude;
    private String address;

    private static LocationHelper instance;

    private LocationHelper() {

    }

    /**
     * context is used only when the client is built, and this method is not synchronized.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper();
        }

        if (instance.locationClient == null) {
            instance.initClient(context);
        }

        return instance;
    }

    private void initClient(Context context) {
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationOption(createClientOption());
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            public void onLocationChanged(AMapLocation location) {
                if ((location != null)
                        && (location.getErrorCode() == 0)) {
                    LocationHelper.this.latitude = location.getLatitude();
                    LocationHelper.this.longitude = location.getLongitude();
                    LocationHelper.this.address = location.getAddress();
                } else {
                    String str;
                    if (location != null) {
                        str = String.format("errorCode:%s, errorInfo:%s",
                                new Object[]{Integer.valueOf(location.getErrorCode()),
                                        location.getErrorInfo()});
                    } else {
                        str = "AMapLocation is null";
                    }

                    Logger2.getInstance().log(TAG, str);
                }
            }
        };

        locationClient.setLocationListener(mLocationListener);
    }

    /**
     * High-accuracy mode with continuous updates every 2000 ms, addresses included and a 30 s HTTP
     * timeout.
     */
    private AMapLocationClientOption createClientOption() {
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setGpsFirst(false);
        clientOption.setHttpTimeOut(30000L);
        clientOption.setInterval(2000L);
        clientOption.setNeedAddress(true);
        clientOption.setOnceLocation(false);
        clientOption.setOnceLocationLatest(false);
        // setLocationProtocol is static, so it applies to every client option, not just this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        clientOption.setSensorEnable(false);
        clientOption.setWifiScan(true);
        clientOption.setLocationCacheEnable(true);

        return clientOption;
    }

    /**
     * Returns the value and resets it to 0, so two calls in a row return the fix and then 0.
     */
    public double getLatitude() {
        double lat = latitude;
        latitude = 0;
        return lat;
    }

    public double getLongitude() {
        double lng = longitude;
        longitude = 0;
        return lng;
    }

    public String getAddress() {
        String str = address;
        address = null;
        return str;
    }

    public void startLocation() {
        // isStarted guards against starting twice; before getInstance has built a client, this
        // does nothing.
        if ((this.locationClient != null) && (!this.locationClient.isStarted())) {
            this.locationClient.startLocation();
        }
    }

    public void stopLocation() {
        if ((this.locationClient != null) && (this.locationClient.isStarted())) {
            this.locationClient.stopLocation();
        }
    }

    /**
     * Nulling the client makes start and stop do nothing until getInstance builds a new client.
     */
    public void destroy() {
        if (this.locationClient != null) {
            this.locationClient.onDestroy();
            this.locationClient = null;
            this.clientOption = null;
        }
    }
}
