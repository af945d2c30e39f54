package com.belretra.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.belretra.drive.bean.ZebraUser;
import com.belretra.drive.callback.LoginCallback;
import com.belretra.drive.constants.WebConstants;
import com.belretra.drive.constants.ZebraConstants;
import com.belretra.drive.innerApi.LoginApi;
import com.belretra.drive.process.LocationService;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.utils.ObjectCache;
import com.belretra.drive.utils.ZebraSharedPreferenceUtil;
import com.belretra.drive.utils.ZebraStringUtil;
import com.belretra.io.cookie.ZebraCookieStore;
import com.belretra.net.ConnectionHelper;
import com.belretra.net.NetClient;

/**
 * 行车SDK入口：初始化、登录登出、行程广播注册
 */
public class ZebraDrive {
    private Context applicationContext;
    private String appid;
    private String appSecret;

    private static class SingletonHolder {
        private static final ZebraDrive INSTANCE = new ZebraDrive();
    }

    private ZebraDrive() {
    }

    public static ZebraDrive getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Sets up the SDK's stores and components; a logged-in user's trip service starts at once.
     */
    public void init(Context context, String appid, String appSecret) {
        this.applicationContext = context.getApplicationContext();
        this.appid = appid;
        this.appSecret = appSecret;
        ZebraSharedPreferenceUtil.init(applicationContext);
        ZebraFileUtil.init(applicationContext);
        ConnectionHelper.getInstance().register(applicationContext);
        ZebraCookieStore.getInstance(applicationContext);
        LocationService.initDriveComponents(applicationContext);
        if (isLogin()) {
            startService();
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * Registers the user with the SDK server; on success the user and its token are kept and the
     * trip service starts.
     */
    public void login(String uid, String username, String nick, String logo, String phone, final LoginCallback<String> callback) {
        if (applicationContext == null) {
            if (callback != null) {
                callback.onError(-1, "SDK not init");
            }
            return;
        }
        final ZebraUser user = new ZebraUser();
        user.uid = uid;
        user.username = username;
        user.nick = nick;
        user.logo = logo;
        user.phone = phone;
        LoginApi.login(user, new LoginCallback<String>() {
            @Override
            public void onProgress() {
                if (callback != null) {
                    callback.onProgress();
                }
            }

            @Override
            public void onComplete(String token) {
                user.token = token;
                ObjectCache.getInstance().put(ZebraCookieStore.SDK_USERINFO, user);
                ZebraSharedPreferenceUtil.putValue(ZebraCookieStore.LOGIN_FILE, ZebraCookieStore.TOKEN, token);
                ZebraCookieStore.setCookie(ZebraCookieStore.TOKEN, token);
                startService();
                if (callback != null) {
                    callback.onComplete(token);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    public void logout() {
        if (!isLogin()) {
            return;
        }
        ObjectCache.getInstance().put(ZebraCookieStore.SDK_USERINFO, null);
        ZebraSharedPreferenceUtil.putValue(ZebraCookieStore.LOGIN_FILE, ZebraCookieStore.TOKEN, "");
        ZebraCookieStore.setCookie(ZebraCookieStore.TOKEN, "");
        DriveClient.getInstance().stopDriving();
    }

    public boolean isLogin() {
        if (applicationContext == null) {
            return false;
        }
        ZebraUser user = (ZebraUser) ObjectCache.getInstance().get(ZebraCookieStore.SDK_USERINFO);
        return user != null && ZebraStringUtil.isNotBlank(user.token);
    }

    /**
     * The receiver gets the trip broadcasts (ACTION_TRIPT with KEY_DRIVE_FLAG and KEY_DRIVE_DATA).
     */
    public void registerTripReceiver(BroadcastReceiver receiver) {
        if (applicationContext == null) {
            return;
        }
        IntentFilter filter = new IntentFilter(ZebraConstants.NotifyConstants.ACTION_TRIP);
        if (Build.VERSION.SDK_INT >= 33) {
            applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            applicationContext.registerReceiver(receiver, filter);
        }
    }

    /**
     * 行车历史H5页面地址
     */
    public String getUbiUrl() {
        return NetClient.full_host + WebConstants.ubiUrlPath;
    }

    /**
     * DriveClient binds LocationService on first use, which creates the service.
     */
    private void startService() {
        DriveClient.getInstance();
    }
}
