package com.calvolia.mscapp.carlife.newpackage.view.widget.views;

/**
 * Wheel scrolled listener interface.
 * All the Listeners fires from {@link WheelView}
 */
public interface OnWheelScrollListener {
    /**
     * @param wheel the wheel view whose state has changed
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * @param wheel the wheel view whose state has changed
     */
    void onScrollingFinished(WheelView wheel);
}
