/*
 * Custom view whose onDraw only defers to the default View drawing, adding nothing of its own.
 */
package com.calvolia.mscapp.carlife.newpackage.view.pieview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public class Bezier2View extends View {
    public Bezier2View(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
