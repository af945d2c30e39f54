/*
 * Runs one-shot, battery-saving AMap location requests through a single client held by the enum
 * constant. initInfo builds an internal listener that copies a successful fix into static fields
 * of Cost, then starts a request. getInfo instead starts a request that reports to the caller's
 * listener. Each start destroys any earlier client and builds a new one. stop tears the client
 * down, so the next initInfo starts over. The stored Activity must be set before any start,
 * because the client is built from its Application.
 */
package com.calvolia.mscapp.carlife.newpackage.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.newpackage.map.ToastUtil;
import com.zhuge.analysis.stat.ZhugeSDK;

/**
 * 高德定位服务 单例模式
 */
public enum AMapLocationClientUtil {

    INSTANCE;

    //声明mLocationClient对象
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    //当前activity
    private Activity activity;
    //定位监听
    private AMapLocationListener mLocationListener;

    /**
     * 初始化定位信息
     * @param activity
     */
    public void initInfo(Activity activity){
        // Set first because initGdLocation reads activity.getApplication().
        this.activity = activity;
        // While a client exists this call does nothing more. stop nulls the client, so the first
        // call after stop rebuilds the internal listener and starts a new request.
        if (mLocationOption == null || mLocationClient == null) {
            initListener();
            initGdLocation();
        }
    }

    /**
     * 获取位置信息
     * @param activity
     */
    public void getInfo(Activity activity, AMapLocationListener mLocationListener){
        // The caller's listener replaces the field, so later starts also report to it until
        // initListener runs again.
        this.mLocationListener = mLocationListener;
        this.activity = activity;
        initGdLocation();
    }

    /**
     * 开始定位
     */
    private void initGdLocation() {
        //初始化client
        if (mLocationClient != null) {
            // The previous client is destroyed first, so at most one client is live and repeated
            // getInfo calls simply replace it.
            mLocationClient.onDestroy();
        }
        // The client is bound to the Application rather than the Activity, and it takes whatever
        // listener the field holds at this moment.
        mLocationClient = new AMapLocationClient(activity.getApplication());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();

        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);

        //设置定位一次
        mLocationOption.setOnceLocation(true);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * Only a non-null fix that succeeds writes to Cost; a null location is ignored.
     */
    private void initListener() {
        //定位监听
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (null != location) {

                    // Error code 0 means success.
                    if (location.getErrorCode() == 0) {
                        Cost.location = location;
                        double startX = location.getLatitude();
                        double startY = location.getLongitude();
                        String provinceStr = location.getProvince();
                        String city = location.getCity();
                        String district = location.getDistrict();
                        Cost.provinceStr = provinceStr;
                        Cost.city = city;
                        Cost.district = district;
                        if (!TextUtils.isEmpty(Cost.location.getAddress()) && !TextUtils.isEmpty(Cost.location.getStreetNum())) {
                            Cost.address = Cost.location.getAddress() + Cost.location.getStreetNum();
                        } else {
                            // Unless both the address and the street number are present, the fixed
                            // default text is stored instead.
                            Cost.address = "北京";
                        }
                        if (!TextUtils.isEmpty(district)) {
                            Cost.curDistrict = district;
                        }
                        if (city != null) {
                            Cost.curCity = city;
                            // curCity prefers the district: city "A" with district "B" sets
                            // curCity to "B" while locationCity stays "A". startX takes the
                            // latitude and startY the longitude, and both are set only when city
                            // is non-null.
                            if (district != null && !district.equals("")) {
                                Cost.curCity = district;
                            }

                            Cost.locationCity = city;
                            Cost.startX = startX;
                            Cost.startY = startY;
                        } else {
                            Cost.curCity = "北京";
                            Cost.locationCity = "北京";
                        }
                        if (provinceStr != null) {
                            Cost.curProvince = provinceStr;
                        }

                        ZhugeSDK.getInstance().track(activity,"工具_定位");

                        //停止定位
                        mLocationClient.stopLocation();
                    } else {
                        // A failure shows a toast and logs the code, but the client keeps running.
                        ToastUtil.showShortToast(activity, "定位失败!");
                        showError(location.getErrorCode());
                    }
                }
            }
        };
    }

    public void showError(int errorCode) {
        //输出定位错误码
        Log.e(activity.toString() + "定位失败", "错误码:" + errorCode);
    }

    //销毁定位
    public void stop() {
        if (mLocationClient != null) {
            if (mLocationClient.isStarted()) {
                mLocationClient.stopLocation();
            }
            // onDestroy runs whether or not the client was started. mLocationOption is kept, but
            // initInfo's null check on the client is enough to force a rebuild.
            mLocationClient.onDestroy();
            mLocationClient = null;
            activity = null;
        }
    }
}
