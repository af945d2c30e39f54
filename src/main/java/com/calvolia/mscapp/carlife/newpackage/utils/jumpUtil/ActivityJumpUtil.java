/*
 * Singleton that opens the app's feature screens, many of them web views, gating most of them on
 * login and some on a car-count check. Most entry points start with checkLoginState, which itself
 * opens the login screen when no user code is set, so callers just stop on false. Methods taking a
 * url fall back to a fixed default when it is empty or null. The insurance entry posts a
 * BuyInsuranceEvent instead of starting an activity, and the driving-safety entry may run an
 * asynchronous ZebraDrive login before opening ZebraActivity.
 */
package com.calvolia.mscapp.carlife.newpackage.utils.jumpUtil;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.belretra.client.ZebraDrive;
import com.belretra.drive.callback.LoginCallback;
import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.base.UrlConfig;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.baseutil.DialogUtils;
import com.calvolia.mscapp.carlife.http.OkHttpUtils;
import com.calvolia.mscapp.carlife.newpackage.localization.ui.view.LocalizationHomeActivity;
import com.calvolia.mscapp.carlife.newpackage.utils.CCHUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.SystemUtil;
import com.calvolia.mscapp.carlife.newpackage.utils.aes.Security;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.BuyInsuranceEvent;
import com.calvolia.mscapp.carlife.newpackage.view.CommonX5WebViewActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalAddCarActivity;
import com.calvolia.mscapp.carlife.personalview.PersonalLoginActivity;
import com.calvolia.mscapp.carlife.ui.activity.Zebra.ZebraActivity;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.utils.ToastUtils;
import com.calvolia.mscapp.carlife.utils.cache.CommonUtil;
import com.calvolia.mscapp.carlife.web.NewWebViewActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

// 跳转工具类
public class ActivityJumpUtil {
    /**
     * Holder idiom: INSTANCE is built once, when getInstance first touches this nested class.
     */
    private static final class ActivityJumpUtilHolder {
        private static final ActivityJumpUtil INSTANCE = new ActivityJumpUtil();
    }

    private ActivityJumpUtil(){

    }

    public static ActivityJumpUtil getInstance(){
        return ActivityJumpUtilHolder.INSTANCE;
    }

    /**
     * 检查登录
     * @param mActivity
     */
    public boolean checkLoginState(Activity mActivity) {
        // 登录拦截
        if (Contant.userCode == null || Contant.userCode.equals("")) {
            // A null or empty Contant.userCode counts as logged out: the login screen opens with
            // the open animation, and false tells the caller to abandon its own jump.
            Intent intent = new Intent(mActivity,
                    PersonalLoginActivity.class);
            mActivity.startActivity(intent);
            mActivity.overridePendingTransition(R.anim.activity_open, 0);
            return false;
        }else {
            return true;
        }
    }

    /**
     * 跳转至target
     */
    void jump(Activity activity, Class target) {
        if (checkLoginState(activity)) {
            Intent intent = new Intent(activity, target);
            PackageManager packageManager = activity.getPackageManager();
            //target为activity的class对象
            ComponentName cn = intent.resolveActivity(packageManager);
            // resolveActivity gives null when nothing matches the intent; the jump is then
            // silently skipped instead of letting startActivity throw ActivityNotFoundException.
            if (cn != null) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Same resolve-then-start steps as jump but without the login gate, so it opens even when no
     * user code is set.
     */
    void jumpNoCheck(Activity activity, Class target) {
        Intent intent = new Intent(activity, target);
        PackageManager packageManager = activity.getPackageManager();
        //target为activity的class对象
        ComponentName cn = intent.resolveActivity(packageManager);
        if (cn != null) {
            activity.startActivity(intent);
        }
    }

    // 车移位
    void jumpMoveCar(Activity mActivity, String url) {
        if (checkLoginState(mActivity)) {
            // When SystemUtil.checkCarNum returns true, PersonalAddCarActivity opens with isAddCar
            // set instead of the move-car page.
            if(SystemUtil.checkCarNum(mActivity)){
                Intent intent = new Intent(mActivity, PersonalAddCarActivity.class);
                intent.putExtra("isAddCar", true);
                mActivity.startActivity(intent);
            }else {
                Intent intent = new Intent(mActivity, NewWebViewActivity.class);
                if(TextUtils.isEmpty(url)){
                    intent.putExtra("url", Cost.MOVE_CAR_URL);
                } else{
                    intent.putExtra("url", url);
                }
                intent.putExtra("headType", 1);

                mActivity.startActivity(intent);
            }
        }
    }

    void jumpToLocalization(Activity activity){
        jump(activity, LocalizationHomeActivity.class);
    }

    // 洗车
    void jumpToCarWash(Activity mActivity, String url) {
        if (checkLoginState(mActivity)) {
            Intent clearCarIntent = new Intent(mActivity,
                    NewWebViewActivity.class);
            // An empty or null url selects the hard-coded default address; unlike the move-car and
            // e-drive paths, no headType extra is sent.
            if (TextUtils.isEmpty(url)) {
                clearCarIntent
                        .putExtra(
                                "url",
                                "https://open.chediandian.com/service/shops?id=300006987&ApiKey=YOUR_API_KEY&ApiSt=1529998520&ApiSign=YOUR_API_SIGN");
            }else {
                clearCarIntent.putExtra("url", url);
            }
            mActivity.startActivity(clearCarIntent);
        }

    }

    /**
     * No login check and no activity here: a subscriber to BuyInsuranceEvent on the default
     * EventBus decides what opens, and with none registered nothing does.
     */
    void buyInsurance(){
        EventBus.getDefault().post(new BuyInsuranceEvent());
    }

    void jumpToZebra(Activity mActivity){
        if (checkLoginState(mActivity)) {
            // The ZEBRA_INDEX preference, empty by default, feeds only the cch record string built
            // in isNet.
            isNet(mActivity, PreferenceUtil.getInstance(mActivity).getString("ZEBRA_INDEX", ""));
        }

    }

    void jumpToVerification(Activity activity, String baseUrl){
        String carownerCode = PreferenceUtil.getInstance(activity).getString(Contant.newUserCode, "");
        // checkLoginState runs first, so a logged-out user sees the login screen, while a
        // logged-in user with no stored code gets no feedback.
        if (checkLoginState(activity) && !TextUtils.isEmpty(carownerCode)) {
            // The token is the stored code plus a fixed suffix, encrypted by Security.encrypt with
            // the seed below and then URL-encoded to fit the query string.
            String newUserPwd = carownerCode + "ygcx2017";
            // AES加密KEY
            String seed = "AES_KEY_16_BYTES";
            String token = Security.encrypt(newUserPwd, seed);
            token = URLEncoder.encode(token);

            String finalUrl;
            if (TextUtils.isEmpty(baseUrl)) {
                finalUrl = "https://annualcheck.cx580.com/user/bussinessAuth?user_id="
                        + carownerCode + "&user_from=ygcx2017"
                        + "&token=" + token;
            } else {
                // baseUrl is prefixed directly to user_id=, so it must already end in ? or &; a
                // base ending in ? yields base?user_id=CODE&user_from=…&token=TOKEN.
                finalUrl = baseUrl + "user_id="
                        + carownerCode + "&user_from=ygcx2017"
                        + "&token=" + token;
            }
            Intent bussinessIntent = new Intent(activity,
                    NewWebViewActivity.class);
            bussinessIntent.putExtra("url", finalUrl);
            activity.startActivity(bussinessIntent);
        }
    }

    void jumpToWindowParking(Activity activity, String url){
        if (checkLoginState(activity)) {
            Intent intent = new Intent(activity,
                    CommonX5WebViewActivity.class);
            // This entry uses CommonX5WebViewActivity with a fixed title; an empty or null url
            // picks the default parking address.
            if (TextUtils.isEmpty(url)) {
                intent.putExtra("url", "https://dsf.etcp.cn/sinosig/login");
            }else {
                intent.putExtra("url", url);
            }
            intent.putExtra("title", "智慧停车");
            activity.startActivity(intent);
        }
    }

    /**
     * CommonUtil.isOPen picks the path: false shows only the GPS toast, while true opens
     * ZebraActivity, at once if ZebraDrive already reports a login and otherwise from the login
     * callback.
     */
    private void isNet(Activity mActivity, String mZebraIndex) {
        boolean isOPen = CommonUtil.isOPen(mActivity);
        OkHttpUtils mOkHttpUtils = new OkHttpUtils(mActivity);
        if (isOPen) {
            if (ZebraDrive.getInstance().isLogin()) {
                // The last cch argument is the index, or the literal NULL when it is empty, joined
                // to NULL by §: an empty index gives NULL§NULL and index 3 gives 3§NULL.
                CCHUtil.instance.cch(mOkHttpUtils,
                        "PA003001",
                        "",
                        (TextUtils.isEmpty(mZebraIndex) ? "NULL" : mZebraIndex)
                                + "§" + "NULL");
                Intent intent = new Intent(mActivity, ZebraActivity.class);
                mActivity.startActivity(intent);
            }else{
                // The loading dialog stays up until onComplete or onError closes it; onProgress
                // does nothing.
                DialogUtils.createLoadingDialog(mActivity, "正在加载");
                LoginCallback callback = new LoginCallback() {
                    @Override
                    public void onComplete(Object o) {
                        CCHUtil.instance.cch(mOkHttpUtils,
                                "PA003001",
                                "",
                                (TextUtils.isEmpty(mZebraIndex) ? "NULL" : mZebraIndex)
                                        + "§" + "NULL");
                        // 登录成功
                        Intent intent = new Intent(mActivity, ZebraActivity.class);
                        DialogUtils.closeLoadingDialog();
                        mActivity.startActivity(intent);
                    }

                    @Override
                    public void onProgress() {

                    }

                    @Override
                    public void onError(int i, String s) {
                        // Failure is handled like success, with the same cch record, dialog close
                        // and ZebraActivity start, so a failed SDK login does not block entry.
                        CCHUtil.instance.cch(mOkHttpUtils,
                                "PA003001",
                                "",
                                (TextUtils.isEmpty(mZebraIndex) ? "NULL" : mZebraIndex)
                                        + "§" + "NULL");
                        // 登录失败也进入页面
                        Intent intent = new Intent(mActivity, ZebraActivity.class);
                        DialogUtils.closeLoadingDialog();
                        mActivity.startActivity(intent);
                    }
                };
                ZebraDrive.getInstance().login(
                        Contant.userCode,
                        Contant.userName, Contant.userName, null, null, callback);
            }
        } else {
            ToastUtils.showMessage(mActivity, "gps未启动,请打开gps定位功能");
        }
    }


    /**
     * Public and without a login check; the MobclickAgent and ZhugeSDK events and the cch record
     * are sent before the car check, so they count even when the user is redirected to add a car.
     */
    public void eDrive(Activity mActivity, String url) {
        //统计首页“e代驾”点击UMENG
        MobclickAgent.onEvent(mActivity, "home_edaijia");

        //统计首页“e代驾”点击zhuge
        ZhugeSDK.getInstance().track(mActivity, "V1_首页_e代驾");

        OkHttpUtils mOkHttpUtils = new OkHttpUtils(mActivity);
        CCHUtil.instance.cch(mOkHttpUtils, "PA008023","跳转成功", UrlConfig.edaijia+"§NULL");
        if (SystemUtil.checkCarNum(mActivity)) {
            Intent intent = new Intent(mActivity, PersonalAddCarActivity.class);
            intent.putExtra("isAddCar", true);
            mActivity.startActivity(intent);
        } else {
            Intent clearCarIntent = new Intent(mActivity,
                    NewWebViewActivity.class);
            // An empty or null url falls back to UrlConfig.edaijia, the same value sent in the cch
            // record; headType 1 matches the move-car page.
            if (TextUtils.isEmpty(url)) {
                clearCarIntent
                        .putExtra("url", UrlConfig.edaijia);
            }else {
                clearCarIntent.putExtra("url", url);
            }
            clearCarIntent.putExtra("headType", 1);
            mActivity.startActivity(clearCarIntent);
        }
    }

}
