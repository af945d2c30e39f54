// Stand-in for the AMap location SDK's client options (vendor SDK, not rebuilt): keeps the
// settings; the stand-in client only acts on onceLocation.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP, HTTPS }

    private static AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;
    private boolean onceLocationLatest;
    private boolean needAddress = true;
    private boolean gpsFirst;
    private boolean mockEnable = true;
    private boolean sensorEnable;
    private boolean wifiScan = true;
    private boolean locationCacheEnable = true;
    private long interval = 2000L;
    private long httpTimeOut = 30000L;

    public static void setLocationProtocol(AMapLocationProtocol p) { protocol = p; }
    public static AMapLocationProtocol getLocationProtocol() { return protocol; }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { locationMode = mode; return this; }
    public AMapLocationMode getLocationMode() { return locationMode; }
    public AMapLocationClientOption setOnceLocation(boolean once) { onceLocation = once; return this; }
    public boolean isOnceLocation() { return onceLocation; }
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) { onceLocationLatest = latest; return this; }
    public AMapLocationClientOption setNeedAddress(boolean need) { needAddress = need; return this; }
    public AMapLocationClientOption setGpsFirst(boolean first) { gpsFirst = first; return this; }
    public AMapLocationClientOption setMockEnable(boolean enable) { mockEnable = enable; return this; }
    public AMapLocationClientOption setSensorEnable(boolean enable) { sensorEnable = enable; return this; }
    public AMapLocationClientOption setWifiScan(boolean scan) { wifiScan = scan; return this; }
    public AMapLocationClientOption setLocationCacheEnable(boolean enable) { locationCacheEnable = enable; return this; }
    public AMapLocationClientOption setInterval(long millis) { interval = millis; return this; }
    public long getInterval() { return interval; }
    public AMapLocationClientOption setHttpTimeOut(long millis) { httpTimeOut = millis; return this; }
}
