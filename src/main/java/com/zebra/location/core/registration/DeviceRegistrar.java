/*
 * Registers the device with the server in a background task and reports the outcome through a
 * callback. The task builds a LoginUploadPayload from the app key, user id, device id and system
 * properties and sends it with UserApi.login. It stores the returned gid under zls_device_id in
 * the shared preferences file before invoking the callback.
 */
package com.zebra.location.core.registration;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.zebra.location.commons.upload.payload.LoginUploadPayload;
import com.zebra.location.commons.utils.DeviceIdUtil;
import com.zebra.location.commons.utils.LocalStorageUtil;
import com.belretra.drive.utils.ZebraStringUtil;
import com.zebra.location.core.api.ZLSClient;
import com.zebra.location.core.api.ZLSResult;
import com.zebra.location.core.executor.TaskExecutor;
import com.zebra.location.core.model.UserGid;
import com.zebra.location.core.storage.net.api.UserApi;

import java.util.Locale;

/**
 * 设备注册器，负责将设备信息上传至 ZLS 服务端完成注册。
 */
public class DeviceRegistrar {
    /**
     * 向 ZLS 服务端注册设备。上传设备标识和系统信息完成注册。
     * 注册成功后会将返回的设备 ID 保存到本地。
     *
     * @param context  Android 上下文，用于获取设备信息
     * @param appKey   应用标识
     * @param userId   用户标识
     * @param callback 注册结果回调
     */
    public static void registerDevice(final Context context, final String appKey, final String userId, final ZLSClient.ApiCallback callback) {
        // The work runs inside TaskExecutor, so the callback fires from within the task rather
        // than during this call.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                LoginUploadPayload dmp = new LoginUploadPayload(appKey, userId, DeviceIdUtil.getDeviceId(context));
                dmp.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
                dmp.setCarrier(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName());
                // The token is the same device id that was passed to the payload constructor.
                dmp.setToken(DeviceIdUtil.getDeviceId(context));
                dmp.setModel(Build.MODEL);
                dmp.setLocale(Locale.getDefault().toString());
                dmp.setRegion(Locale.getDefault().getCountry());



                ZLSResult<UserGid> result = UserApi.login(dmp);
                if (result.isSuccess()) {
                    // The gid is saved only for a successful result with a non-blank gid; every
                    // other result still reaches the callback.
                    if (result.getValue() != null && !ZebraStringUtil.isBlank(result.getValue().getGid())) {
                        LocalStorageUtil.saveString(context, "zls_device_id", result.getValue().getGid());
                    }
                }

                // A null callback is allowed and only skips the notification.
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }
}
