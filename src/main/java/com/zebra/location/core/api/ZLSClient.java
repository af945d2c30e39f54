/*
 * Holds SDK-wide state in static fields behind a lazily created singleton: the application
 * context, app id, test flag and cached uid. init must run first, storing the context and starting
 * local storage, SDK info and the keep-alive services; until a context is set, the callback-based
 * methods report "SDK not init". login checks expiry and the uid, registers the device through
 * DeviceRegistrar, and only on success caches the uid and persists it with LocalStorageUtil;
 * logout clears both locally. getUUID and getLocalStoredUid read the persisted value back.
 */
package com.zebra.location.core.api;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zebra.location.commons.utils.DeviceIdUtil;
import com.zebra.location.commons.utils.LocalStorageUtil;
import com.zebra.location.commons.utils.SpStore;
import com.belretra.drive.utils.ZebraStringUtil;
import com.zebra.location.core.registration.DeviceRegistrar;
import com.belretra.drive.service.SdkInfoManager;
import com.zebra.location.daemon.service.DaemonScheduler;
import com.zebra.location.daemon.service.LiveService;

public class ZLSClient {

    private static String APP_ID;
    private static Context mContext;
    /**
     * In-memory copy of the logged-in uid; null or empty makes getUUID reload it from local
     * storage.
     */
    private static String UUID;

    private static boolean IS_TEST = false;
    private static ZLSClient instance;

    /**
     * Synchronized so concurrent first calls still share one instance.
     */
    public static synchronized ZLSClient getInstance() {
        if (instance == null) {
            instance = new ZLSClient();
        }
        return instance;
    }

    private ZLSClient() {
    }

    /**
     * 初始化SDK，在使用SDK相关服务之前，需要先调用这个函数
     *
     * @param application
     * @param appId
     */
    public void init(Application application, String appId, boolean isTest) {
        // The application context is kept so the static reference is not bound to any one
        // Activity.
        mContext = application.getApplicationContext();
        APP_ID = appId;
        IS_TEST = isTest;

        //初始化本地存储
        SpStore.getInstance().init(application.getApplicationContext(), "zebrasdk_file");

        //同步 SDK 信息
        SdkInfoManager.getInstance();

        //保活相关服务初始化
        LiveService.init(application);
        DaemonScheduler.keepAlive(mContext,"init");
    }

    public String getAppId(){
        return APP_ID;
    }

    /**
     * 设置 appId
     *
     * @param appId
     */
    public void setAppId(String appId) {
        APP_ID = appId;
    }

    public String getUUID(){
        // TextUtils.isEmpty treats null and "" alike, so after logout each call reads storage
        // again.
        if(TextUtils.isEmpty(UUID)){
            UUID = LocalStorageUtil.readUid(mContext);
        }
        return UUID;
    }


    /**
     * 登录服务，在使用室内精准定位服务之前，需要先执行登录操作，成功之后才能正常使用SDK功能
     *
     * @param uuid     终端唯一标识
     * @param callback 操作结果回调
     */
    public void login(final String uuid, final ApiCallback callback) {
        //SDK 尚未初始化
        if (mContext == null && callback != null) {
            callback.onResult(ZLSResult.<Void>createFailed("SDK not init"));
            return;
        }

        //SDK 服务已过期
        if (SdkInfoManager.getInstance().isExpired() && callback != null) {
            callback.onResult(ZLSResult.<Void>createFailed("SDK服务已过期！"));
            return;
        }

        //UID 不合法
        if (!ZebraStringUtil.isValidUid(uuid)) {
            if (callback != null) callback.onResult(ZLSResult.<Void>createFailed("uuid contains illegal special characters."));
            return;
        }

        //向服务器注册设备
        DeviceRegistrar.registerDevice(mContext, APP_ID, uuid, new ApiCallback() {
            @Override
            public void onResult(ZLSResult result) {
                // On failure the cached and stored uid are left as they were.
                if (result.isSuccess()) {
                    UUID = uuid;
                    LocalStorageUtil.saveUid(uuid, mContext);
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    /**
     * 注销登陆
     *
     * @param callback
     */
    public void logout(final ApiCallback callback) {
        //SDK 尚未初始化
        if (mContext == null) {
            if (callback != null) callback.onResult(ZLSResult.<Void>createFailed("SDK not init"));
            return;
        }

        // clear logic
        UUID = "";
        LocalStorageUtil.saveUid(UUID, mContext);

        if (callback != null) callback.onResult(ZLSResult.<Void>createSuccess());
    }

    /**
     * 获取本地保存的UID
     *
     * @param callback
     */
    public void getLocalStoredUid(final ApiCallback callback) {
        //SDK 尚未初始化
        if (mContext == null && callback != null) {
            callback.onResult(ZLSResult.<String>createFailed("SDK not init"));
            return;
        }

        // Unlike getUUID, this rereads storage on every call and refreshes the cache.
        UUID = LocalStorageUtil.readUid(mContext);
        callback.onResult(ZLSResult.<String>createSuccess(UUID));
    }

    public void getDeviceId(final ApiCallback callback){
        //SDK 尚未初始化
        if (mContext == null && callback != null) {
            callback.onResult(ZLSResult.<String>createFailed("SDK not init"));
            return;
        }

        callback.onResult(ZLSResult.<String>createSuccess(DeviceIdUtil.getDeviceId(mContext)));
    }


    /**
     * API操作回调接口
     */
    public interface ApiCallback<T> {
        void onResult(ZLSResult<T> result);
    }


    public boolean isTest() {
        return IS_TEST;
    }

    public void setTest(boolean test) {
        IS_TEST = test;
    }


    /**
     * A non-null context set here lets the other methods pass their init check even if init was
     * never called.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

}
