package com.calvolia.mscapp.carlife.baseutil;

import android.view.View;

/**
 * 防止连续点击: 一秒内的再次点击不处理
 */
public abstract class ClickEvent implements View.OnClickListener {

    private static final long INTERVAL = 1000;
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick < INTERVAL) return;
        lastClick = now;
        singleClick(v);
    }

    public abstract void singleClick(View v);
}
