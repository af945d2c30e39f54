/*
 * Sends a case number and a site longitude and latitude, tagged reqType 18, as form parameters to
 * the given URL on a background thread. The reply from HttpUtil.post is not read, and nothing is
 * reported back to any caller.
 */
package com.pelderio.library.net;

import com.pelderio.library.device.HttpUtil;
import com.pelderio.library.device.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * Web请求
 *
 */
public class PhotoGpsThread extends Thread {
    private String url = "";
    private String caseNo = "";
    private String longitude = "";
    private String latitude = "";
    private static final String TAG = PhotoGpsThread.class.getSimpleName();

    public PhotoGpsThread(String url, String caseNo, String longitude, String latitude) {
        super();
        this.url = url;
        this.caseNo = caseNo;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public void run() {
        Logger2.getInstance().log(TAG, "Web_Photo_GPSThread Url:" + url);
        // The keys here are the parameter names the server receives, and the values are passed
        // exactly as the constructor got them.
        Map<String, String> params = new HashMap<>();
        params.put("reqType", "18");
        params.put("caseNo", caseNo);
        params.put("siteLongitude", longitude);
        params.put("siteLatitude", latitude);
        HttpUtil.getInstance().post(this.url, params);
    }
}
