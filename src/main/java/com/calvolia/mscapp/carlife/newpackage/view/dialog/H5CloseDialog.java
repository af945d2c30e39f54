/*
 * Bottom, full-width sheet with a stay and a cancel button, both forwarding to the single listener
 * given to the constructor. Nothing here dismisses the dialog, and back and outside taps are
 * disabled, so that listener must tell the buttons apart by id and close the dialog itself.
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
import android.widget.Button;

import com.calvolia.mscapp.carlife.R;

public class H5CloseDialog extends Dialog {

    private Button btnStay; // 留下按钮
    private Button btnCancel; // 取消按钮
    private View.OnClickListener listener;

    public H5CloseDialog(@NonNull Context context, @StyleRes int themeResId, View.OnClickListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_html_close);
        initView();
    }

    private void initView() {
        btnStay = findViewById(R.id.btn_stay);
        btnCancel = findViewById(R.id.btn_cancel);
        // Runs after both buttons are found, because init attaches the listener to them.
        initWindow();
        init();
    }

    private void initWindow() {
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    private void init(){
        btnStay.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
    }

}
