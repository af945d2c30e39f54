package com.calvolia.mscapp.carlife.basewidget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calvolia.mscapp.carlife.R;

/**
 * 以给定视图显示对话框
 */
public class DialogShow {

    /** 显示 view 的对话框, 位置由 gravity 决定; 返回已显示的对话框 */
    public static Dialog showDialog(Context context, View view, int gravity) {
        Dialog dialog = new Dialog(context, R.style.choose_dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }
}
