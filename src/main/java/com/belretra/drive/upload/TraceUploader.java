/*
 * Lazily created singleton that loads a trace client class by name at run time and forwards start,
 * stop and GPS points to it through the RealTraceApi interface. If the class is absent or is not a
 * RealTraceApi, the field stays null and every forwarding call does nothing; startUpload tries
 * loading again on each call until it succeeds.
 */
package com.belretra.drive.upload;

import com.belretra.base.RealTraceApi;
import com.belretra.drive.constants.GlobalSwitch;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.utils.LogUtil;

public class TraceUploader {
    private RealTraceApi traceFacade;
    private String key = "";

    private static TraceUploader INSTANCE = null;

    public static synchronized TraceUploader getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TraceUploader();
        }
        return INSTANCE;
    }

    /**
     * 开始服务
     *
     * @param accessToken
     */
    public synchronized void startUpload(String accessToken) {
        // 未执行初始队列，则执行初始化
        if (traceFacade == null) {
            try {
                // Loading by name means a missing class surfaces here as an exception, which is
                // printed only when debug and logging are both on.
                Class<?> type = Class.forName("com.belretra.io.tcp.facade.TraceFacade");
                if (RealTraceApi.class.isInstance(type.newInstance())) {
                    traceFacade = (RealTraceApi) type.newInstance();
                }
            } catch (Exception e) {
                if (GlobalSwitch.isDebug && LogUtil.isLogable()) {
                    e.printStackTrace();
                }
            }
        }
        if (traceFacade != null) {
            ZebraFileUtil.writeDebugFileToSD("trace upload start:" + accessToken);
            traceFacade.startJettyClient(accessToken);
        }
    }

    /**
     * 停止服务
     */
    public synchronized void stop() {
        if (traceFacade != null) {
            ZebraFileUtil.writeDebugFileToSD("trace upload stop:" + key);
            traceFacade.stopJettyClient();
        }
    }

    /**
     * Gps数据
     *
     * @param bean
     */
    public void addGps(GpsLocationBean bean) {
        // Points are dropped while no client is loaded.
        if (traceFacade != null) {
            traceFacade.addGps(bean);
        }
    }


    /**
     * 执行地址后台接口准备
     */
    public static void initHttpHost() {
        // Creates a fresh instance of the named client class by reflection and calls its
        // no-argument initHttpHost; any failure is swallowed apart from debug printing.
        try {
            Class<?> traceClient = Class.forName("com.belretra.io.tcp.ZebraNettyClient");
            traceClient.getMethod("initHttpHost").invoke(traceClient.newInstance());
        } catch (Exception e) {
            if (GlobalSwitch.isDebug && LogUtil.isLogable()) {
                e.printStackTrace();
            }
        }
    }

}
