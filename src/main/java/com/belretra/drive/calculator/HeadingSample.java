package com.belretra.drive.calculator;

/**
 * Mutable holder for one heading reading: a signed angle plus offset, rate, state and a reversed
 * flag set by callers, with getQuadrant sorting the angle into a bucket.
 */
public class HeadingSample {
    // 角度
    private float angle;
    private float offset;
    private boolean reversed;
    private int state;
    private float rate;

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }

    public float getAbsAngle() {
        return Math.abs(this.angle);
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public float getOffset() {
        return this.offset;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getRate() {
        return this.rate;
    }

    /**
     * Buckets the signed angle: (0,135) gives 2, ±135 or beyond gives 3, (-135,0) gives 1, and
     * exactly 0 or NaN gives 0. For example, -90 gives 1 and 170 gives 3.
     */
    public int getQuadrant() {
        int quadrant = 0;
        if (angle > 0 && angle < 135) {
            quadrant = 2;
        } else if (angle >= 135 || angle <= -135) {
            quadrant = 3;
        } else if (angle < 0 && angle > -135) {
            quadrant = 1;
        }
        return quadrant;
    }
}
