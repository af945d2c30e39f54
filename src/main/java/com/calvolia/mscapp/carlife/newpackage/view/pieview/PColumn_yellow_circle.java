package com.calvolia.mscapp.carlife.newpackage.view.pieview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PColumn_yellow with a rounded top: the corner radius is half the bar's width.
 */
public class PColumn_yellow_circle extends PColumn_yellow {

    public PColumn_yellow_circle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        corner = w / 2;
    }
}
