/*
 * Bare custom view with only a code-created constructor and no drawing.
 */
package com.calvolia.mscapp.carlife.newpackage.view.pieview;

import android.content.Context;
import android.view.View;

public class BezierView extends View {
    public BezierView(Context context) {
        super(context);
    }
}
