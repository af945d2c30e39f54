package com.calvolia.mscapp.carlife.newpackage.ui.gestureLock;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calvolia.mscapp.carlife.R;

/** Draws on a screen's 3x3 gesture pad the way a finger does. */
final class GesturePad {

    private GesturePad() {
    }

    /** Draws through the cells (row, column pairs) of the pad in one stroke. */
    static void draw(Activity screen, int... cells) {
        View pad = screen.findViewById(R.id.lockPatternView);
        float cell = pad.getWidth() / 3f;
        for (int i = 0; i < cells.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == cells.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            long now = SystemClock.uptimeMillis();
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    (cells[i + 1] + 0.5f) * cell, (cells[i] + 0.5f) * cell, 0));
        }
    }
}
