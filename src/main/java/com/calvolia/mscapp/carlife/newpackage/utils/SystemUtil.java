/*
 * Static helpers that read device and app details, derive a province name, read the stored user
 * code, ask before dialing a number, look for installed packages and check whether any car is
 * stored. The app-info methods each ask the package manager of the BaseApplication singleton about
 * the app's own package, and on failure fall back to an empty string. getProvince reads and writes
 * the shared Contant.WELFAREPROVINCE field, so every call changes global state seen by other code.
 * The user-code and car-list checks read values saved in PreferenceUtil under keys from Contant.
 */
package com.calvolia.mscapp.carlife.newpackage.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.calvolia.mscapp.carlife.base.BaseApplication;
import com.calvolia.mscapp.carlife.base.Contant;
import com.calvolia.mscapp.carlife.baseutil.Cost;
import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;
import com.calvolia.mscapp.carlife.utils.DES;
import com.calvolia.mscapp.carlife.utils.PreferenceUtil;
import com.calvolia.mscapp.carlife.view.MyDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SystemUtil {


    /**
     *取得系统语言编码
     */
    public static String getSystemLanguage(){
        // Gives the language code of the JVM default locale, for example "zh" or "en", not a full
        // tag such as "zh-CN".
        return Locale.getDefault().getLanguage();
    }
    /**
     *获取Android手机可用当前Locales
     */
    public  static Locale[] getSystemLanguageList(){
        return Locale.getAvailableLocales();
    }

    /**
     *获取Android手机系统版本号
     */
    public  static String getSystemVersion(){
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     *获取手机型号
     */
    public static String getSystemModel(){
        return android.os.Build.MODEL;
    }
    /**
     * 获取手机品牌
     */
    public static String getDeviceBrand(){
        return android.os.Build.BRAND;
    }

    /**
     *唯一标识
     */
    public static String getIMEI(Context ctx) {
        // Any exception, such as a refused permission, is printed and swallowed, so callers get ""
        // rather than a crash.
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                return tm.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取包名
     */
    public static String getPackageName() {
        String pkName = "";
        try {
            PackageManager manager = BaseApplication.getInstance().getPackageManager();
            PackageInfo info = manager.getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
            // Concatenating with "" turns the name into a String value, and the result stays "" if
            // the lookup failed.
            pkName = "" + info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pkName;
    }

    /**
     * 获取版本号
     */
    public static String getAppVersion() {
        String version = "";
        try {
            PackageManager manager = BaseApplication.getInstance().getPackageManager();
            PackageInfo info = manager.getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
            // A versionCode of 12 becomes "12"; the empty check below only triggers when the
            // lookup threw and left the initial "".
            version = info.versionCode+"";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(version)) {
            version = "";
        }
        return version;
    }
    /**
     * 获取版本名字
     */
    public static String getAppVersionName() {
        String version = "";
        try {
            PackageManager manager = BaseApplication.getInstance().getPackageManager();
            PackageInfo info = manager.getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
            version = info.versionName+"";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(version)) {
            version = "";
        }
        return version;
    }

    /**
     * des加密后的版本号
     */
    public static String getDESAppVersion() {
        String version = "";
        try {
            PackageManager manager = BaseApplication.getInstance().getPackageManager();
            PackageInfo info = manager.getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
            version = info.versionCode+"";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The lookup result is passed to DES.urlEncrypt even when it is still "" after a failed
        // lookup.
        return DES.urlEncrypt(version);
    }


    /**
     *  显示/隐藏软键盘
     */
    public static void showAndHideInputMethod(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) (activity).getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Nothing happens when the window's soft input mode is exactly the hidden state; in
            // every other mode the keyboard is hidden.
            if (activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            } else {
                // Hiding needs the window token of a focused view, so with no focused view the
                // call does nothing.
                if (activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取省份
     */
    public static String getProvince() {
        String result="";
        String str=Contant.DEFAULT_CITYNAME;
        // WELFAREPROVINCE is reset from NEW_WELFAREPROVINCE on every call, before any fallback
        // below can replace it.
        Contant.WELFAREPROVINCE=Contant.NEW_WELFAREPROVINCE;
        if(TextUtils.isEmpty(str)){
            // Only when no default city is set does the located city, together with the located
            // province, become the source.
            str=Cost.locationCity;
            Contant.WELFAREPROVINCE=Cost.curProvince;
            if(!TextUtils.isEmpty(str)){
                // The checks look for the character anywhere but cut only the last character, so
                // "上海市" becomes "上海".
                str=str.contains("市")?str.substring(0,str.length()-1):str;
                str=str.contains("区")?str.substring(0,str.length()-1):str;
                // 直辖市及计划单列市以城市作为省份
                if(str.contains("北京")||str.contains("大连")||str.contains("宁波")||str.contains("青岛")||str.contains("厦门")||str.contains("上海")||str.contains("深圳")||str.contains("天津")||str.contains("重庆")){
                    // For such cities the cleaned city name replaces the province, so a located
                    // "上海市" yields the province "上海".
                    Contant.WELFAREPROVINCE=str;
                }
            }
        }
        String province=Contant.WELFAREPROVINCE;
        if(!TextUtils.isEmpty(province)){
            // Province "广东省" has no 市 but ends in 省, so it becomes "广东"; an empty province leaves
            // the result "".
            province=province.contains("市")?province.substring(0,province.length()-1):province;
            province=province.contains("省")?province.substring(0,province.length()-1):province;
            result=province;
        }
        return result;
    }

    /**
     * 获取加密后的用户id
     */
    public static String getDesCarOwnerCode(Context context) {
        String desUserCode = "";
        String userCode = PreferenceUtil.getInstance(context).getString(Contant.newUserCode, "");
        // With no stored user code the method returns "" without calling DES.
        if (!TextUtils.isEmpty(userCode)) {
            // 存在的时候加密
            desUserCode = DES.encrypt(userCode);
        }
        return desUserCode;
    }

    /**
     * 获取car_owner_code
     */
    public static String getCarOwnerCode(Context context) {
        return PreferenceUtil.getInstance(context).getString(Contant.newUserCode, "");
    }

    /**
     * Shows a confirmation dialog titled with the number; only the two buttons can close it,
     * because back and outside touches are disabled below.
     */
    public static void callPhone(final Context context, final String phone) {
        MyDialog.Builder builder = new MyDialog.Builder(context);
        builder.setTitle(phone);
        builder.setMessage("是否拨打电话");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The number is put into a tel: URI as given and opened with ACTION_VIEW from the
                // passed context.
                Uri uri = Uri.parse("tel:" + phone);
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(sendIntent);
                dialog.dismiss();
            }
        });
        MyDialog myDialog = builder.create();
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(false);
        myDialog.show();
    }

    /**
     * 判断是否已经安装了对于的APP
     *
     * @param context     上下文
     * @param packageName 包名，无需全称
     * @return true-存在，false-不存在
     */
    public static boolean isAvilible(Context context, String packageName) {
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        if(ListUtils.isEmpty(infos)){
            return false;
        }
        for (PackageInfo info : infos) {
            // Matching is by substring, so "tencent.mm" matches "com.tencent.mm", and the first
            // hit returns true.
            if (info.packageName.contains(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检验车辆数是否为0
     * true-为0，false-不为0
     */
    public static boolean checkCarNum(Activity activity) {
        String carlist = PreferenceUtil.getInstance(activity).getString(Contant.carlist_data, "");
        Gson mGson = new Gson();
        // The stored value is a JSON array of cars; with nothing stored the string is "", for
        // which Gson returns null.
        ArrayList<InstanceDataBean> mDataList = mGson.fromJson(carlist, new TypeToken<List<InstanceDataBean>>() {
        }.getType());
        return ListUtils.isEmpty(mDataList) || mDataList.size() == 0;
    }
}
