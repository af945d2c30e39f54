/*
 * Callbacks marking when a wheel starts and stops scrolling.
 */
package com.calvolia.mscapp.carlife.scoreshopforyipin.widget;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
