package com.calvolia.mscapp.carlife.newpackage.view.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 手势密码盘：按下开始，划过的点依次连成图案，抬起时回调 onPatternComplete。
 */
public class LockPatternView extends View {

    /** 盘上的一个点，index = row * 3 + column */
    public static class Cell {
        private final int row;
        private final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        public int getIndex() {
            return row * 3 + column;
        }
    }

    public enum DisplayMode {
        DEFAULT, ERROR
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> pattern);
    }

    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[] selected = new boolean[9];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode mode = DisplayMode.DEFAULT;
    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public LockPatternView(Context context) {
        super(context);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setPattern(DisplayMode mode) {
        this.mode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (int i = 0; i < 9; i++) {
            selected[i] = false;
        }
        mode = DisplayMode.DEFAULT;
        invalidate();
    }

    public void postClearPatternRunnable(long delay) {
        removePostClearPatternRunnable();
        postDelayed(clearPatternRunnable, delay);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(clearPatternRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(getDefaultSize(getSuggestedMinimumWidth() + 300, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight() + 300, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    /** 点 (x, y) 所在的格子，不在任何点的触摸半径内时为 null */
    private Cell hitCell(float x, float y) {
        float cell = getWidth() / 3f;
        if (cell <= 0 || x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
            return null;
        }
        int column = (int) (x / cell);
        int row = (int) (y / cell);
        float dx = x - (column + 0.5f) * cell;
        float dy = y - (row + 0.5f) * cell;
        if (row > 2 || dx * dx + dy * dy > cell * cell / 9) {
            return null;
        }
        return new Cell(row, column);
    }

    private void addCell(Cell cell) {
        if (cell != null && !selected[cell.getIndex()]) {
            selected[cell.getIndex()] = true;
            pattern.add(cell);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (listener != null) {
                    listener.onPatternStart();
                }
                addCell(hitCell(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_MOVE:
                addCell(hitCell(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
                addCell(hitCell(event.getX(), event.getY()));
                if (listener != null && !pattern.isEmpty()) {
                    listener.onPatternComplete(new ArrayList<>(pattern));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / 3f;
        int on = mode == DisplayMode.ERROR ? Color.RED : Color.parseColor("#FF8A00");
        paint.setStrokeWidth(cell / 20);
        for (int i = 0; i < 9; i++) {
            paint.setColor(selected[i] ? on : Color.LTGRAY);
            canvas.drawCircle((i % 3 + 0.5f) * cell, (i / 3 + 0.5f) * cell, cell / 6, paint);
        }
        paint.setColor(on);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1);
            Cell b = pattern.get(i);
            canvas.drawLine((a.column + 0.5f) * cell, (a.row + 0.5f) * cell,
                    (b.column + 0.5f) * cell, (b.row + 0.5f) * cell, paint);
        }
    }
}
