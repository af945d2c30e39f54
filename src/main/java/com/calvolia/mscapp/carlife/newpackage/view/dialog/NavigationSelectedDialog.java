/*
 * Bottom, full-width sheet offering two navigation choices and a cancel entry, all wired to one
 * listener through setListener.
 */
package com.calvolia.mscapp.carlife.newpackage.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;

public class NavigationSelectedDialog extends Dialog {

    private TextView tvNaviagtionGD; // 高德导航
    private TextView tvNaviagtionBD; // 百度导航
    private TextView tvCancel; // 取消事件

    public NavigationSelectedDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Views are found only in onCreate, so this must be called after the dialog is shown. Back and
     * outside taps are disabled and nothing here dismisses, so the listener must switch on the
     * view id and close the dialog, cancel included.
     */
    public void setListener(View.OnClickListener listener) {
        tvNaviagtionGD.setOnClickListener(listener);
        tvNaviagtionBD.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_navigation_selected);
        init();
        // Window setup comes before view lookup; the order does not matter, since init touches
        // only the window.
        initView();
    }

    private void init() {
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    private void initView() {
        tvNaviagtionGD = findViewById(R.id.tv_navigation_gd);
        tvNaviagtionBD = findViewById(R.id.tv_navigation_bd);
        tvCancel = findViewById(R.id.tv_dialog_cancel);
    }
}
