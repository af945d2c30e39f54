package com.calvolia.mscapp.carlife.ui.activity.Zebra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Score ring of the safe-driving screen: a grey track and a colour-graded arc for the progress
 * (0-100).
 */
public class SweepGradientCircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public SweepGradientCircleProgressBar(Context context) {
        this(context, null);
    }

    public SweepGradientCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setShader(null);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f,
                new int[]{Color.RED, Color.YELLOW, Color.GREEN}, null));
        canvas.drawArc(oval, 135, 270 * progress / 100f, false, paint);
    }
}
