/*
 * Splash screen that prepares the app, asks the server whether a newer build exists, and then
 * either moves on to the home screen or walks the user through an update. onCreate restores
 * cookies and the saved user identity into the shared Contant statics, writes the two share-image
 * files, clears expired violation-query cities, registers JPush, and sends the version check.
 * handleActionSuccess parses the reply into a list (primary URL first, then change notes), and
 * checkUpdata either shows UpdateDialog or calls initview, which opens the next screen after 500
 * ms. The user's choice comes back through an EventBus UpdateEvent or the
 * SplashUpDtaDialogDoubleBtn listeners. Accepting clears the login and cache, then gets storage
 * permissions before downloading from dataurl/dataurl2. Declining when upDataFlag is 1 kills the
 * process; otherwise the app continues.
 */
package com.calvolia.mscapp.carlife.activity;

import android.Manifest;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.ShareSDK;

import com.belretra.client.ZebraDrive;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.CacheQueryCleanManager;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DateUtil;
import com.calvolia.mscapp.carlife.baseutil.PrefenceCookieStore;
import com.calvolia.mscapp.carlife.baseutil.SharePreferenceUtil;
import com.calvolia.mscapp.carlife.db.BaseDBService;
import com.calvolia.mscapp.carlife.http.HomeHttp;
import com.calvolia.mscapp.carlife.http.HttpBiz;
import com.calvolia.mscapp.carlife.net.interfaces.HttpActionHandle;
import com.calvolia.mscapp.carlife.newpackage.ui.NewHomeActivity;
import com.calvolia.mscapp.carlife.newpackage.ui.guide.GuideActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.UpdateEvent;
import com.calvolia.mscapp.carlife.newpackage.view.dialog.UpdateDialog;
import com.calvolia.mscapp.carlife.person.dialog.SplashUpDtaDialogDoubleBtn;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.utils.UpdateManager;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 启动页面
 */
public class SplashActivity extends AppCompatActivity implements HttpActionHandle, EasyPermissions.PermissionCallbacks {
    /**
     * Filled by initVision and used only there to read the installed package's version fields.
     */
    private PackageManager packageManager;
    private PackageInfo packageInfo;
    private HomeHttp homehttp;
    private TextView tvVersion;
    private SplashUpDtaDialogDoubleBtn splashUpDtaDialogDoubleBtn;
    private HttpBiz mHttpBiz;

    /**
     * Second download URL from the update reply; it is handed to UpdateManager together with
     * dataurl.
     */
    private String dataurl2;
    private Gson mGson;

    /**
     * Parsed from the reply's updateFlag. With 1, the update dialogs use their forced style and
     * declining kills the process. With 0 or any other value, declining continues to the home
     * screen.
     */
    private int upDataFlag;

    private UpdateDialog updateDialog;

    /**
     * Installed versionCode as a string, for example 57 becomes "57"; it is the value sent with
     * the checkNewUpData request.
     */
    private String versionCode;

    /**
     * Set once the download dialog has been created, so later calls to checkSdCardPermission
     * return early instead of opening a second download. Those calls come from the annotation
     * re-invocation or the return from the settings screen.
     */
    private boolean mIsDownLoad;

    protected DisplayMetrics screenMetrics = null;
    /**
     * Absolute path of share_pic.jpg chosen by initImagePath. It is set to null when preparing the
     * file throws, and callers then leave Cost.shareUrl unchanged.
     */
    public static String TEST_IMAGE;
    /**
     * Absolute path of share.jpg chosen by saveSharePath. It becomes null on failure, and callers
     * test it with TextUtils.isEmpty before copying it into Cost.shareImage.
     */
    public static String SHARE_IMAGE = "";

    private SharePreferenceUtil sharePreferenceUtil;
    private ImageView imageView;
    /**
     * Primary download URL from the update reply. A non-empty value is what makes checkUpdata show
     * the update dialog instead of moving on.
     */
    private String dataurl;
    /**
     * Holds the list read from the "saveUbiKey" preference in cancelLogName; the list is emptied
     * and written back so the stored value becomes an empty list.
     */
    private List<Map<String, String>> mSaveUbiKey;
    // 记录是否第一次登陆
    private boolean isFirst;
    // 启动的Runnable任务
    private Runnable startTask = new Runnable() {
        @Override
        public void run() {
            isFirst = false;
            if (isFirst) {
                startActivity(new Intent(SplashActivity.this,
                        GuideActivity.class));
                sharePreferenceUtil.setNoFirstLogin();
                SplashActivity.this.finish();
            } else {
                startActivity(new Intent(SplashActivity.this,
                        NewHomeActivity.class));
                SplashActivity.this.finish();
            }
        }
    };
    /**
     * Accept handler of the double-button dialog. Login data and cache are cleared first, and the
     * permission check that starts the download runs last.
     */
    SplashUpDtaDialogDoubleBtn.dialogListener listener = new SplashUpDtaDialogDoubleBtn.dialogListener() {
        @Override
        public void dialogOk() {
            Log.i("tag", "更新......");
            cancelLogName();
            try {
                CacheQueryCleanManager.clearCache(SplashActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The download starts here only if storage and record-audio permissions are already
            // held; otherwise they are requested and the download waits for the grant.
            checkSdCardPermission();
        }
    };
    /**
     * Decline handler; it branches on upDataFlag exactly as onUpdateEvent does for event type 0.
     */
    SplashUpDtaDialogDoubleBtn.dialogListenerCancle listenercancle = new SplashUpDtaDialogDoubleBtn.dialogListenerCancle() {
        @Override
        public void dialogCancle() {
            if (upDataFlag == 1) {
                Log.i("tag", "更新......强制");
                // Killing the current process with its own pid ends the app at once, without
                // finishing activities through the normal lifecycle.
                int id = android.os.Process.myPid();
                android.os.Process.killProcess(id);
            } else if (upDataFlag == 0) {
                Log.i("tag", "更新......普通");
                initview();
            } else {
                Log.i("tag", "更新......其他");
                initview();
            }

        }
    };
    /**
     * STORAGE_PERM identifies the update-download request, which includes RECORD_AUDIO.
     * STORAGE_SDCARD identifies the read/write-only request. RC_SETTINGS_SCREEN identifies the
     * return from the system settings screen.
     */
    private static final int STORAGE_PERM = 123;
    private static final int STORAGE_SDCARD = 124;
    private static final int RC_SETTINGS_SCREEN = 125;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // HttpBiz and HomeHttp are created before the cookie restore, because the else branch uses
        // mHttpBiz's HTTP client. The version check in initVision runs after cookies and the
        // Contant user fields are set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        hideStateBar();
        ShareSDK.initSDK(this);
        mHttpBiz = new HttpBiz(this);
        homehttp = new HomeHttp(this);
        PrefenceCookieStore referencesCookieStore = new PrefenceCookieStore(
                SplashActivity.this);
        // The persisted store's text form "[]" means it holds no cookies. A non-empty store
        // becomes the shared Contant.cookieStore. Otherwise the cookies from getCookies are copied
        // one by one into the xUtils client's own cookie store.
        if (!referencesCookieStore.getCookieStore().toString().equals("[]")) {

            Contant.cookieStore = referencesCookieStore.getCookieStore();
        } else {
            HttpUtils httpUtils = mHttpBiz.getHttpUtils();
            final List<Cookie> cookies = referencesCookieStore.getCookies();
            // The cast assumes the xUtils HttpUtils client is a DefaultHttpClient, because only
            // that type exposes getCookieStore here.
            DefaultHttpClient dh = (DefaultHttpClient) httpUtils.getHttpClient();
            CookieStore cookieStore = dh.getCookieStore();
            for (Cookie cookie : cookies) {
                cookieStore.addCookie(cookie);
            }
        }

        screenMetrics = new DisplayMetrics();
        mIsDownLoad = false;
        updateDialog = new UpdateDialog(this, R.style.choose_dialog);
        // The file paths are prepared before Cost is touched. Cost.shareUrl and Cost.shareImage
        // change only when the matching path was produced, so a failure keeps their previous
        // values.
        initImagePath();
        if (TEST_IMAGE != null) {
            Cost.shareUrl = TEST_IMAGE;
        }
        saveSharePath();
        if (!TextUtils.isEmpty(SHARE_IMAGE)) {
            Cost.shareImage = SHARE_IMAGE;
        }
        sharePreferenceUtil = SharePreferenceUtil.getInstance(this);
        imageView = (ImageView) findViewById(R.id.splash_img);
        // The "iscancleupload" flag is reset to false on every launch; a failure to write it is
        // only logged.
        try {
            PreferenceUtil.getInstance(SplashActivity.this).setBoolean(
                    "iscancleupload", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each saved value is copied into Contant only when it is non-empty, so an empty
        // preference leaves the static as it was.
        if (PreferenceUtil.getInstance(SplashActivity.this).getString(
                Contant.newUserCode, "") != null
                && !PreferenceUtil.getInstance(SplashActivity.this).getString(
                Contant.newUserCode, "").equals("")) {
            Contant.userCode = PreferenceUtil.getInstance(SplashActivity.this)
                    .getString(Contant.newUserCode, "");
        }
        if (PreferenceUtil.getInstance(SplashActivity.this).getString(
                "userChannel", "") != null
                && !PreferenceUtil.getInstance(SplashActivity.this).getString(
                "userChannel", "").equals("")) {
            Contant.userChannel = PreferenceUtil.getInstance(SplashActivity.this)
                    .getString("userChannel", "");
        }

        if (PreferenceUtil.getInstance(SplashActivity.this).getString(
                Contant.newUserPhone, "") != null
                && !PreferenceUtil.getInstance(SplashActivity.this).getString(
                Contant.newUserPhone, "").equals("")) {
            Contant.userName = PreferenceUtil.getInstance(SplashActivity.this)
                    .getString(Contant.newUserPhone, "");
            // The unread-message key is built per user; for a saved phone value "abc" the key
            // becomes "NO_READ_MSG_abc". cancelLogName later reads the badge count under this key.
            Contant.NO_READ_MSG = "NO_READ_MSG_" + Contant.userName;
        }
        // initVision sends the update check. Its reply, or its error, decides whether the update
        // dialog appears or initview moves on.
        initVision();
        splashUpDtaDialogDoubleBtn = new SplashUpDtaDialogDoubleBtn(this, listener, listenercancle);
        updateCity();
        jPushInit();
    }

    private void hideStateBar() {
        // The combined flags hide the status bar, lay content out behind it, and use immersive
        // sticky mode so the bars only reappear briefly on a swipe.
        int kk = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int cc = View.SYSTEM_UI_FLAG_FULLSCREEN;
        int ll = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int g = kk | cc | ll;
        g = g | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(
                g

        );
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The subscription lasts only from onStart to onStop, so UpdateEvents from the update
        // dialog reach onUpdateEvent only while the splash is started.
        EventBus.getDefault().register(this);//订阅
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        sharePreferenceUtil = SharePreferenceUtil.getInstance(this);
        imageView = (ImageView) findViewById(R.id.splash_img);
        try {
            PreferenceUtil.getInstance(SplashActivity.this).setBoolean(
                    "iscancleupload", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (PreferenceUtil.getInstance(SplashActivity.this).getString(
                Contant.newUserCode, "") != null
                && !PreferenceUtil.getInstance(SplashActivity.this).getString(
                Contant.newUserCode, "").equals("")) {
            Contant.userCode = PreferenceUtil.getInstance(SplashActivity.this)
                    .getString(Contant.newUserCode, "");
        }
        if (PreferenceUtil.getInstance(SplashActivity.this).getString(
                "userChannel", "") != null
                && !PreferenceUtil.getInstance(SplashActivity.this).getString(
                "userChannel", "").equals("")) {
            Contant.userChannel = PreferenceUtil.getInstance(SplashActivity.this)
                    .getString("userChannel", "");
        }

        if (PreferenceUtil.getInstance(SplashActivity.this).getString(
                Contant.newUserPhone, "") != null
                && !PreferenceUtil.getInstance(SplashActivity.this).getString(
                Contant.newUserPhone, "").equals("")) {
            Contant.userName = PreferenceUtil.getInstance(SplashActivity.this)
                    .getString(Contant.newUserPhone, "");
            Contant.NO_READ_MSG = "NO_READ_MSG_" + Contant.userName;
        }
        PrefenceCookieStore referencesCookieStore = new PrefenceCookieStore(
                SplashActivity.this);
        if (!referencesCookieStore.getCookieStore().toString().equals("[]")) {
            Contant.cookieStore = referencesCookieStore.getCookieStore();
        }
        initVision();
        splashUpDtaDialogDoubleBtn = new SplashUpDtaDialogDoubleBtn(this, listener, listenercancle);
        updateCity();
        jPushInit();
    }

    /**
     * 极光推送注册
     */
    private void jPushInit() {
        // JPush is initialised before the alias call, and the notification builder is registered
        // after it.
        JPushInterface.init(this);
        Log.i("tag", SharePreferenceUtil.getInstance(getApplicationContext()).getMyLoginPhoneNum() + "注册推送电话号");
        // The alias is set only when a login phone number is saved, and that number is the alias
        // itself. The result callback ignores its code.
        if (SharePreferenceUtil.getInstance(getApplicationContext()).getMyLoginPhoneNum() != null && !SharePreferenceUtil.getInstance(getApplicationContext()).getMyLoginPhoneNum().equals("")) {
            try {
                JPushInterface.setAliasAndTags(getApplicationContext(), SharePreferenceUtil.getInstance(getApplicationContext()).getMyLoginPhoneNum(), null, new TagAliasCallback() {

                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Pushed notifications use the launcher icon, cancel themselves when tapped and play the
        // default sound. The builder is registered under builder id 0.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.ic_launcher;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND;  //设置为铃声
        JPushInterface.setPushNotificationBuilder(0, builder);
    }

    /**
     * 清理过期的违章查询城市
     */
    private void updateCity() {
        final BaseDBService basedb = new BaseDBService(this);
        // A non-empty screenQueryIllegaCity result means saved query cities exist. Their saved
        // time is compared with today. When getTimeMinius returns true, the whole city table is
        // deleted rather than single rows.
        if (!basedb.screenQueryIllegaCity("").equals("")) {
            String time = basedb.screenCityTime("");
            boolean isMinius = DateUtil.getTimeMinius(time, DateUtil.getCurrentDate());//true需要清理
            if (isMinius) {
                basedb.deleteQueryIllegaCityTable();

            }
        }
    }

    private void initview() {
        // The first-login flag is read before startTask is posted. The 500 ms delay keeps the
        // splash visible briefly before startTask switches screens. Every path that does not lead
        // to an update (no URL, ret 1, parse error, request error, non-forced decline) ends here.
        isFirst = sharePreferenceUtil.isFirstLogin();
        imageView.postDelayed(startTask, 500);
    }

    private ImageView createImageView(int resId) {
        ImageView iv = new ImageView(this);
        LayoutParams lp = iv.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
        } else {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
        }
        iv.setLayoutParams(lp);
        iv.setScaleType(ScaleType.FIT_XY);
        iv.setImageBitmap(sampleSizeBitmap(resId));
        return iv;
    }

    private Bitmap sampleSizeBitmap(int resId) {
        Options opts = new Options();
        opts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId, opts);
        opts.inSampleSize = calculateInSampleSize(opts, screenMetrics.widthPixels, screenMetrics.heightPixels);
        opts.inJustDecodeBounds = false;
        if (bitmap != null) {
            bitmap.recycle();
        }
        return BitmapFactory.decodeResource(getResources(), resId, opts);
    }

    private int calculateInSampleSize(Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 初始化分享图片路径
     */
    private void initImagePath() {
        try {
            // The external storage root is used when it is mounted and exists; otherwise the app's
            // internal files directory is used. Either way the path is saved under "sharePath".
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && Environment.getExternalStorageDirectory().exists()) {
                TEST_IMAGE = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/carlife/cache/share_pic.jpg";
            } else {
                TEST_IMAGE = getApplication().getFilesDir().getAbsolutePath()
                        + "/carlife/cache/share_pic.jpg";
            }
            PreferenceUtil.getInstance(SplashActivity.this).setString("sharePath", TEST_IMAGE);
            File file = new File(TEST_IMAGE);
            // The file is written only when it is missing: parent directories are created, then
            // the launcher icon is written as a JPEG at quality 100. An existing file is left
            // untouched on later launches.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
                Bitmap pic = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.ic_launcher);
                FileOutputStream fos = new FileOutputStream(file);
                pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            TEST_IMAGE = null;
        }
    }

    /**
     * 保存分享图片到本地
     */
    private void saveSharePath() {
        try {
            // Same path choice as initImagePath, saved under "share_image_path".
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && Environment.getExternalStorageDirectory().exists()) {
                SHARE_IMAGE = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/carlife/cache/share.jpg";
            } else {
                SHARE_IMAGE = getApplication().getFilesDir().getAbsolutePath()
                        + "/carlife/cache/share.jpg";
            }
            PreferenceUtil.getInstance(SplashActivity.this).setString("share_image_path", SHARE_IMAGE);
            File file = new File(SHARE_IMAGE);
            // No mkdirs call here, so the cache directory must already exist; initImagePath,
            // called first in both places, creates it. If it does not exist, createNewFile throws
            // and SHARE_IMAGE becomes null.
            if (!file.exists()) {
                file.createNewFile();
                Bitmap pic = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.icon_share);
                FileOutputStream fos = new FileOutputStream(file);
                pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SHARE_IMAGE = null;
        }

    }

    /**
     * 获取版本信息并检查更新
     */
    private void initVision() {
        try {
            packageManager = this.getPackageManager();
            // Reads this app's own package; the label shows "V " plus versionName, for example "V
            // 3.2.1".
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionCode = String.valueOf(packageInfo.versionCode);
            if (!TextUtils.isEmpty(packageInfo.packageName)) {
                tvVersion.setText(String.valueOf("V " + packageInfo.versionName));
            }
            // The action name "checkNewUpData" is the key that handleActionSuccess matches to
            // route the reply.
            homehttp.checkNewUpData(this, "checkNewUpData", versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {
        // The reply body arrives as a String in the Object parameter.
        String result = (String) object;
        if (actionName.equals("checkNewUpData")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // ret 0 carries update data; ret 1 means no update, so the splash moves on.
                if (jsonObject.getInt("ret") == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    dataurl = data.getString("downLoadAndroidURL");
                    dataurl2 = data.getString("downLoadAndroidURL2");
                    JSONArray dataMessagearray = data
                            .getJSONArray("ModifyInfo");
                    // The list keeps a fixed layout: index 0 holds the primary URL and indices 1
                    // onward hold the ModifyInfo notes. checkUpdata relies on this and starts
                    // numbering at index 1. Notes ["a","b"] give [url, "a", "b"].
                    List<String> dataMseeages = new ArrayList<>();
                    dataMseeages.add(dataurl);
                    if (dataMseeages.size() > 0) {
                        for (int i = 0; i < dataMessagearray.length(); i++) {
                            String message = dataMessagearray.getString(i);
                            dataMseeages.add(message);
                        }
                    }
                    String flag = data.getString("updateFlag");
                    // upDataFlag is set before checkUpdata because the dialog styles, and later
                    // the decline handling, depend on it.
                    upDataFlag = Integer.parseInt(flag);
                    checkUpdata(dataMseeages);
                } else if (jsonObject.getInt("ret") == 1) {
                    initview();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                initview();
            }

        }
    }

    @Override
    public void handleActionError(String actionName, Object object) {
        // Any failure of the version request continues to the home screen, so startup does not
        // stop when the check cannot reach the server.
        initview();

    }

    @Override
    public void handleActionStart(String actionName, Object object) {

    }

    @Override
    public void handleActionFinish(String actionName, Object object) {

    }

    /**
     * 检测后台是否更新
     */
    private void checkUpdata(final List<String> dataMseeages) {
        Log.i("tag", dataurl + "=dataurl");
        Log.i("tag", upDataFlag + "=upDataFlag");
        // A null or empty primary URL means there is nothing to download, so the splash moves on.
        if (dataurl != null && !dataurl.equals("")) {
            if (dataMseeages.size() > 1) {
                StringBuilder sb = new StringBuilder();
                // Notes are numbered from 1, with a newline between them but none after the last.
                // For example, [url, "Fix", "New"] yields "1.Fix\n2.New".
                for (int i = 1; i < dataMseeages.size(); i++) {
                    if (i != (dataMseeages.size() - 1)) {
                        sb.append(i);
                        sb.append(".");
                        sb.append(dataMseeages.get(i));
                        sb.append("\n");
                    } else {
                        sb.append(i);
                        sb.append(".");
                        sb.append(dataMseeages.get(i));
                    }
                }
                // The dialog is shown before its content and type are set. setType(true) is used
                // only when upDataFlag is 1, and the double-button dialog is given the matching
                // style.
                updateDialog.show();
                updateDialog.setContent(sb.toString());
                if (upDataFlag == 1) {
                    updateDialog.setType(true);
                    splashUpDtaDialogDoubleBtn.setCheckUpdataStyle();
                } else {
                    updateDialog.setType(false);
                    splashUpDtaDialogDoubleBtn.setCheckUpdataNoCanStyle();
                }

            } else {
                // When the reply has a URL but no notes, the same dialog is shown with empty
                // content.
                updateDialog.show();
                updateDialog.setContent("");
                if (upDataFlag == 1) {
                    updateDialog.setType(true);
                    splashUpDtaDialogDoubleBtn.setCheckUpdataStyle();
                } else {
                    updateDialog.setType(false);
                    splashUpDtaDialogDoubleBtn.setCheckUpdataNoCanStyle();
                }
            }

        } else {
            initview();
        }
    }

    /**
     * 更新角标并清除登录信息
     */
    private void cancelLogName() {
        try {
            // The launcher badge is set from the unread count stored under the current user's
            // NO_READ_MSG key, defaulting to 0. This happens before the user's values are cleared.
            ShortcutBadger.applyCount(this, PreferenceUtil.getInstance(this).getInt(Contant.NO_READ_MSG,0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Stored cookies and the saved user code, channel, phone and cast id are emptied, so
            // the next start has no logged-in user.
            PrefenceCookieStore referencesCookieStore = new PrefenceCookieStore(
                    SplashActivity.this);
            referencesCookieStore.clear();
            PreferenceUtil.getInstance(SplashActivity.this).setString(
                    Contant.newUserCode, "");
            PreferenceUtil.getInstance(SplashActivity.this).setString(
                    "userChannel", "");
            PreferenceUtil.getInstance(SplashActivity.this).setString(
                    Contant.newUserPhone, "");
            PreferenceUtil.getInstance(SplashActivity.this).setString(
                    Contant.castId, "");
            // The saved key list is replaced with an empty list, and a missing list is treated as
            // empty. This has its own try so a failure here does not stop the remaining sign-out
            // steps.
            try {
                mSaveUbiKey = (List<Map<String, String>>) PreferenceUtil
                        .getInstance(SplashActivity.this).getInfo(
                                SplashActivity.this, "saveUbiKey");
                if (mSaveUbiKey == null) {
                    mSaveUbiKey = new ArrayList<Map<String, String>>();
                }
                mSaveUbiKey.clear();
                PreferenceUtil.getInstance(SplashActivity.this).saveInfo(
                        SplashActivity.this, "saveUbiKey", mSaveUbiKey);
            } catch (Exception e) {
                e.printStackTrace();

            }
            // The in-memory Contant copies are cleared to match the emptied preferences; the
            // client logout, the saved login phone and the analytics profile follow. An exception
            // in any of these later steps skips the rest.
            Contant.userCode = "";
            Contant.userChannel = "";
            Contant.userName = "";

            ZebraDrive.getInstance().logout();
            SharePreferenceUtil.getInstance(this).setMyLoginPhoneNum("");
            MobclickAgent.onProfileSignOff();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 增加捕获处理方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the splash and exits the process with System.exit, so a startTask
            // already posted never runs.
            case KeyEvent.KEYCODE_BACK:
                finish();
                System.exit(0);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    //==========================获取读取SDcard权限==================================
    @AfterPermissionGranted(STORAGE_PERM)
    private void checkSdCardPermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                .RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已授权，可以在这里执行你需要的操作了
            if (mIsDownLoad) return;
            UpdateManager manager = new UpdateManager(this, dataurl, dataurl2);
            manager.showDownloadDialog();
            mIsDownLoad = true;

        } else {
            // 所有请求的权限中有一未被授权
            EasyPermissions.requestPermissions(
                    this, "车生活需要存储权限，才能更新至最新版本",
                    STORAGE_PERM, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // Only the STORAGE_SDCARD request is handled here. Grants for STORAGE_PERM reach
        // checkSdCardPermission through its annotation instead.
        if (requestCode == STORAGE_SDCARD) {
            requestSDcardPermission();
        }

    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denial of the update-download request is handled; the splash closes either way.
        if (requestCode == STORAGE_PERM) {
            // 授权失败
            // 判断拒绝权限的时候，是否勾选了不在提示
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this, "如果没有存储权限，车生活将无法更新至最新版本，请到设置中开启权限")
                        .setTitle("权限要求").setPositiveButton("设置")
                        .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setRequestCode(RC_SETTINGS_SCREEN).build().show();
            } else {
                Toast.makeText(this, "未能获取存储权限，无法更新至最新版本，车生活将于5秒后关闭", Toast.LENGTH_LONG).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 5000);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings screen the check runs again: granted permissions start the
        // download, and missing ones trigger a new request.
        if (requestCode == RC_SETTINGS_SCREEN) {
            checkSdCardPermission();
        }
    }


    //权限请求回调
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The results are forwarded to EasyPermissions; without this, neither the granted/denied
        // callbacks nor the annotated methods would run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //==========================获取读取SDcard权限==================================
    @AfterPermissionGranted(STORAGE_SDCARD)
    private void requestSDcardPermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已授权，可以在这里执行你需要的操作了
            initImagePath();
            if (TEST_IMAGE != null) {
                Cost.shareUrl = TEST_IMAGE;
            }
            saveSharePath();
            if (!TextUtils.isEmpty(SHARE_IMAGE)) {
                Cost.shareImage = SHARE_IMAGE;
            }

        } else {
            // 所有请求的权限中有一未被授权
            EasyPermissions.requestPermissions(
                    this, "车生活需要存储权限，才能正常使用存储功能",
                    STORAGE_SDCARD, perms);
        }

    }

    /**
     * Events are delivered on the main thread, which the dialog and view calls here require. Type
     * 1 behaves like the accept listener, type 0 like the cancel listener, and any other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent event) {
        // Accepting clears the login and cache before the permission check that starts the
        // download, in the same order as the accept listener.
        if (event.getType() == 1) {
            Log.i("tag", "更新......");
            cancelLogName();
            try {
                CacheQueryCleanManager.clearCache(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            checkSdCardPermission();
        }
        if (event.getType() == 0) {
            // Declining kills the process when the update is forced (flag 1). Any other flag value
            // continues to the home screen through initview.
            if (upDataFlag == 1) {
                Log.i("tag", "更新......强制");
                int id = android.os.Process.myPid();
                android.os.Process.killProcess(id);
            } else if (upDataFlag == 0) {
                Log.i("tag", "更新......普通");
                initview();
            } else {
                Log.i("tag", "更新......其他");
                initview();
            }
        }

    }

}
