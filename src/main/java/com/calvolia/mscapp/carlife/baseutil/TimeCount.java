/*
 * Counts down on a button, showing the remaining whole seconds and blocking clicks until it
 * finishes, then restores the label and clickability. The view passed in must be a Button.
 */
package com.calvolia.mscapp.carlife.baseutil;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

public class TimeCount extends CountDownTimer{

    Button btn;

    public TimeCount(long millisInFuture, long countDownInterval, View view) {
        super(millisInFuture, countDownInterval);
        btn = (Button) view;
    }

    @Override
    public void onFinish() {
        btn.setText("重新获取");
        btn.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setClickable(false);
        // Integer division truncates, so 59999 ms shows "59s".
        btn.setText(millisUntilFinished / 1000 + "s");
    }
}
