package com.calvolia.mscapp.carlife.newpackage.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calvolia.mscapp.carlife.R;

/**
 * 推广协议弹窗：显示协议正文，关闭按钮 (iv_close) 交给调用方的监听处理
 */
public class SpreadProtocolDialog extends Dialog {
    private View.OnClickListener listener;

    public SpreadProtocolDialog(Context context, int themeResId, View.OnClickListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_spread_protocol);
        findViewById(R.id.iv_close).setOnClickListener(listener);
    }
}
