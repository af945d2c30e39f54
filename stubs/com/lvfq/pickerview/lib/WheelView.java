// Stand-in for the lvfq pickerview library: a vertical wheel of text items; dragging it moves
// the current (centre) item one row per item height.
package com.lvfq.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lvfq.pickerview.adapter.WheelAdapter;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic = true;
    private String label;
    private float itemHeight;
    private float offset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16f);
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, getCount() - 1));
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** @param size text size in sp */
    public final void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        itemHeight = paint.getTextSize() * 2.2f;
        requestLayout();
        invalidate();
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public final void setCurrentItem(int currentItem) {
        this.currentItem = Math.max(0, Math.min(currentItem, getCount() - 1));
        invalidate();
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = String.valueOf(adapter.getItem(index));
            if (i == 0 && label != null) {
                text = text + label;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, getWidth() / 2f, centerY + i * itemHeight + offset - textOffset, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                while (offset > itemHeight / 2 && step(-1)) {
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && step(1)) {
                    offset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(currentItem);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the current item by delta; false when a non-cyclic wheel is at its end. */
    private boolean step(int delta) {
        int count = getCount();
        int next = currentItem + delta;
        if (cyclic && count > 0) {
            next = ((next % count) + count) % count;
        } else if (next < 0 || next >= count) {
            offset = 0;
            return false;
        }
        currentItem = next;
        return true;
    }
}
