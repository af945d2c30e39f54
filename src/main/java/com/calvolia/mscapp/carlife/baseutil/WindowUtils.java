package com.calvolia.mscapp.carlife.baseutil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 无网络时页面顶部的提示条
 */
public class WindowUtils {

    private static PopupWindow popupWindow;

    /** context 为页面时显示提示条; tag 为调用者名 */
    public static void showPopupWindow(Context context, String tag) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        Activity activity = (Activity) context;
        TextView tv = new TextView(activity);
        tv.setText("网络连接不可用，请检查网络设置");
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(0xCCE8540D);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 20, 0, 20);
        tv.setTag(tag);
        popupWindow = new PopupWindow(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    public static void hidePopupWindow() {
        if (popupWindow != null) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            popupWindow = null;
        }
    }
}
