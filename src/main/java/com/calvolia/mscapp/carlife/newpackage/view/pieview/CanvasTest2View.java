/*
 * Empty custom view; the one-argument constructor passes null attributes to the two-argument one.
 */
package com.calvolia.mscapp.carlife.newpackage.view.pieview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CanvasTest2View extends View {
    public CanvasTest2View(Context context) {
        // Chaining here keeps both construction paths running the same super call.
        this(context, null);
    }

    public CanvasTest2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
