/*
 * ListView whose vertical over-scroll limit is always 200 density-independent pixels. The list can
 * be pulled past its ends by that distance, whatever limit the framework passes in.
 */
package com.pelderio.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class BounceListView extends ListView {
	private Context context;
	private int bounceHeight;
    public BounceListView(Context context) {
        super(context);
        this.context = context;
        computeBounceHeight();
    }

    public BounceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        computeBounceHeight();
    }

    public BounceListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        computeBounceHeight();
    }
    /**
     * Converts 200dp to whole pixels for this instance; for example, density 2.0 gives 400 px. The
     * stored context is used only for this lookup.
     */
    private void computeBounceHeight() {
        final float density = context.getResources().getDisplayMetrics().density;
        bounceHeight = (int) (200.0f * density);
    }
    @Override
    protected boolean overScrollBy (
    		int deltaX, 
    		int deltaY, 
    		int scrollX, 
    		int scrollY,
    		int scrollRangeX,
    		int scrollRangeY,
    		int maxOverScrollX, 
    		int maxOverScrollY, 
    		boolean isTouchEvent) {
        // Replaces maxOverScrollY with bounceHeight and passes every other argument through
        // unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
        		scrollRangeX, scrollRangeY, maxOverScrollX, bounceHeight, isTouchEvent);
    }
}
