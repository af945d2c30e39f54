package com.calvolia.mscapp.carlife.newpackage.map;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息（地图检索错误码也在这里提示）
 */
public class ToastUtil {

    public static void show(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    public static void show(Context context, int info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    public static void showerror(Context context, int rcode) {
        show(context, "检索失败，错误码：" + rcode);
    }
}
