/*
 * Bottom, full-width share sheet with three share entries and a cancel button. onCreate finds the
 * views, sizes the window and attaches the constructor's listener to the share entries; the
 * two-argument constructor passes null. Cancel always dismisses. The share entries do not close
 * the sheet here, and back and outside taps are disabled.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calvolia.mscapp.carlife.R;

/**
 * H5分享对话框
 */
public class HtmlShareDialog extends Dialog {
    private LinearLayout llWechat; // 微信分享
    private LinearLayout llFriend; // 朋友圈分享
    private LinearLayout llMessage; // 信息分享
    private LinearLayout llContent; // 内容
    private Button cancel; // 取消按钮
    private View.OnClickListener listener;

    public HtmlShareDialog(@NonNull Context context, @StyleRes int themeResId) {
        this(context, themeResId, null);
    }

    public HtmlShareDialog(@NonNull Context context, @StyleRes int themeResId, View.OnClickListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    /**
     * Replaces the listener on all three share entries and re-wires cancel. Views are found only
     * in onCreate, so this method, hideMessage and hideBottomMagin must be called after the dialog
     * is shown.
     */
    public void setOnClickListener(final View.OnClickListener listener){
        llWechat.setOnClickListener(listener);
        llFriend.setOnClickListener(listener);
        llMessage.setOnClickListener(listener);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_html_share);
        initView();
        init();
        setOnClickListener(listener);
    }

    private void initView() {
        llWechat = findViewById(R.id.ll_wx_share);
        llFriend = findViewById(R.id.ll_friend_share);
        llMessage = findViewById(R.id.ll_msg_share);
        cancel = findViewById(R.id.btn_cancel);
        llContent = findViewById(R.id.ll_content);
    }

    public void hideMessage() {
        llMessage.setVisibility(View.GONE);
    }

    private void init(){
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    public void hideBottomMagin() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // setMargins takes pixels, so the side margins are 13 px on any density. The fresh params
        // also drop any bottom margin set in the layout, and they require llContent to sit in a
        // FrameLayout.
        params.setMargins(13, 0, 13, 0);
        llContent.setLayoutParams(params);
    }
}
