/*
 * Draws a vertical bar that grows from empty toward the value given to setData, filled with a
 * yellow-to-orange vertical gradient. Each draw pass moves tempData one step closer to data and
 * calls postInvalidate until they match, so the bar animates over many frames. setData restarts
 * the animation from zero and sets the value that fills the bar; a value of zero draws only a
 * short fixed stub at the bottom.
 */
package com.calvolia.mscapp.carlife.newpackage.view.pieview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.utils.DensityUtils;

public class PColumn_yellow extends View {
    Paint mPaint;
    int mColor;
    /**
     * Value that maps to the full usable bar height; replaced by setData.
     */
    int MAX = 100;
    Context mContext;
    int corner = 20;
    private Paint fillArcPaint;
    /**
     * data is the target value; tempData is the animated value drawn this frame.
     */
    int data = 0;
    int tempData = 0;
    int textPadding = 20;

    public PColumn_yellow(Context context) {
        super(context);
        mContext = context;
        initPaint();
    }

    public PColumn_yellow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaint();
    }

    public PColumn_yellow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mColor = mContext.getResources().getColor(R.color.colorPrimary);
        mPaint.setColor(mColor);
        fillArcPaint = new Paint();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        float[] pos = {0.5f, 0.583F, 0.666F, 0.749f, 0.832f, 1.0f};
        int[] colors1 = {Color.RED, Color.BLUE};
        Matrix tranform = new Matrix();
        tranform.postRotate(10, 178.0f, 184.0f);
        // The gradient spans from y 0 to the measured height, so colors depend on absolute
        // position and a short bar shows only the bottom colors.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0,
                getMeasuredHeight(), Color.parseColor("#FFD900"),
                Color.parseColor("#FF9112"), Shader.TileMode.CLAMP);

        mPaint.setShader(linearGradient);
        // Zero data draws a stub 20 converted units tall at the bottom and returns without
        // scheduling another frame.
        if (data == 0) {
            mPaint.setTextSize(getWidth() / 2);
            RectF oval3 = new RectF(0, getHeight() - DensityUtils.pxTodip(mContext, 20), getWidth(), getHeight());
            canvas.drawRoundRect(oval3, 0, DensityUtils.pxTodip(mContext, corner), mPaint);
            return;
        } else {
            // Step is data/100 + 1, so it is at least 1; for data 40 the step is 1 and the bar
            // needs about 40 frames.
            int d = data / 100 + 1;
            // Within one step of the target, tempData snaps to data instead of overshooting it.
            if (tempData < (data - d)) {
                tempData += d;
            } else {
                tempData = data;
            }
        }
        String text = tempData + "";
        // Text size is set only so ascent and descent can be measured below; for 1000 on an 90 px
        // wide view it becomes 30.
        if (text.length() < 4) {
            mPaint.setTextSize(getWidth() / (2));
        } else {
            mPaint.setTextSize(getWidth() / (text.length() - 1));
        }
        float dp = mPaint.ascent() + mPaint.descent();
        // Space for the font metrics and two paddings is taken from the view height before scaling
        // the bar.
        float MaxH = getHeight() - dp - DensityUtils.pxTodip(mContext, textPadding) * 2;
        // For MaxH 200, MAX 80 and tempData 40 this gives a bar 100 tall; values above MAX exceed
        // MaxH.
        float realH = (MaxH / MAX) * tempData;

        RectF oval3 = new RectF(0, getHeight() - realH, getWidth(), getHeight());
        canvas.drawRoundRect(oval3, 0, DensityUtils.pxTodip(mContext, corner), mPaint);
        // Keeps requesting frames until the animated value has caught up with the target.
        if (tempData != data) {
            postInvalidate();
        }
    }

    public void setData(int data, int MAX) {
        this.data = data;
        // Resetting tempData makes every new value animate from empty.
        tempData = 0;
        this.MAX = MAX;
        postInvalidate();
    }
}
