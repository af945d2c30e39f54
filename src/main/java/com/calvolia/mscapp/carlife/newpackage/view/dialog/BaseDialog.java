/*
 * Base for popup dialogs built from a subclass layout: onCreate inflates getLayoutId(), sizes the
 * window, then calls initView and init in that order, so subclasses must find their views in
 * initView before init wires listeners to them.
 */
package com.calvolia.mscapp.carlife.newpackage.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import com.calvolia.mscapp.carlife.R;

abstract class BaseDialog extends Dialog {
    BaseDialog(@NonNull Context context) {
        super(context, R.style.choose_dialog);
    }

    abstract int getLayoutId(); //加载布局ID

    abstract int getGravity();  // 获取窗口位置

    abstract void initView(); // 初始化界面

    abstract void init(); // 事件绑定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initWindow();
        initView();
        init();
    }

    private void initWindow() {
        // Back key and outside taps are disabled, so each subclass has to offer its own way to
        // dismiss.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(getGravity());
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
}
