/*
 * Counts down on a button like TimeCount, but also disables and unfocuses it during the countdown
 * and re-enables it on finish. The view must be a Button.
 */
package com.calvolia.mscapp.carlife.baseutil;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

public class TimeCountNew extends CountDownTimer{

    Button btn;

    public TimeCountNew(long millisInFuture, long countDownInterval, View view) {
        super(millisInFuture, countDownInterval);
        btn = (Button) view;
    }

    @Override
    public void onFinish() {
        btn.setText("重新获取");
        btn.setClickable(true);
        btn.setEnabled(true);
        btn.setFocusable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setClickable(false);
        btn.setEnabled(false);
        btn.setFocusable(false);
        // Shows truncated whole seconds, e.g. 1500 ms gives "1s".
        btn.setText(millisUntilFinished / 1000 + "s");
    }
}
