package com.calvolia.mscapp.carlife.newpackage.view.widget.views;

/**
 * Wheel changed listener interface.
 * All the Listeners fires from {@link WheelView}
 */
public interface OnWheelChangedListener {
    /**
     * Called when the current item changes
     *
     * @param wheel    the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
