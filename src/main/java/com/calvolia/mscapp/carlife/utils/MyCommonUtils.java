/*
 * Provides a lazily created singleton that holds the application context. It offers toasts that
 * reuse one Toast per looper, so a new message replaces the text of the one showing instead of
 * queueing another. It also reads channel values from the app's manifest meta-data. Toasts are
 * cached by the looper's hash, and remove drops the current thread's entry. The channel code is
 * cached in a field once it is non-empty.
 */
package com.calvolia.mscapp.carlife.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.calvolia.mscapp.carlife.base.BaseApplication;

public class MyCommonUtils {
    private static MyCommonUtils instance;

    private MyCommonUtils() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static MyCommonUtils getInstance() {
        if (instance == null) {

            synchronized (MyCommonUtils.class) {

                if (instance == null) {

                    instance = new MyCommonUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The context is read once, when the singleton is built; if it is null, getChannelName returns
     * null.
     */
    private Context mContext = BaseApplication.getInstance();

    private SparseArray<Toast> toastMap = new SparseArray<Toast>();

    /**
     * Errors from making, setting or showing the toast are swallowed, so a failed toast never
     * reaches the caller.
     */
    public void showToast(String pMessage) {
        try {
            Toast toast = obtainToast();
            toast.setText(pMessage);
            toast.show();
        } catch (Exception e) {

        }
    }

    /**
     * The int is passed to Toast.setText as a string resource id, not shown as a number.
     */
    public void showToast(int pMessage) {

        try {
            Toast toast = obtainToast();
            toast.setText(pMessage);
            toast.show();
        } catch (Exception e) {
        }
    }

    /**
     * A thread without a looper shares the main looper's toast. Reusing the same Toast lets
     * setText change a toast that is already showing.
     */
    private Toast obtainToast() {
        Looper looper = Looper.myLooper();
        if (null == looper) {
            looper = Looper.getMainLooper();
        }

        int hash = looper.hashCode();
        Toast toast = toastMap.get(hash);
        if (null == toast) {

            toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
            toastMap.put(hash, toast);
        }
        return toast;
    }

    /**
     * After removal, the next toast on this thread's looper is built fresh.
     */
    public void remove() {
        Looper looper = Looper.myLooper();
        toastMap.remove(looper.hashCode());
    }

    /**
     * 获取渠道名称
     */
    public String getChannelName() {
        if (mContext == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // A missing key is turned into the four-letter string "null" by
                        // String.valueOf, not a null reference.
                        channelName = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * An empty value means the code has not been loaded yet.
     */
    private String channelCode = "";

    /**
     * 获取渠道code
     */
    public String getChannelCode(Context context) {
        // Once a non-empty value is stored, later calls skip the lookup and ignore context. If the
        // lookup leaves the value empty, the next call tries again.
        if (TextUtils.isEmpty(channelCode)) {
            if (context == null) {
                return null;
            }
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        if (applicationInfo.metaData != null) {
                            channelCode = String.valueOf(applicationInfo.metaData.get("CUSTOM_CHANNEL"));
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The mapping is applied after the read and stored back. For example, meta-data "s360" is
        // returned as "360", and later calls return "360" directly.
        if(channelCode.equals("s360")){
            channelCode="360";
        }
        return channelCode;
    }

}
