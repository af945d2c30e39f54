/*
 * Callback for a tap on one wheel item, given by index.
 */
package com.calvolia.mscapp.carlife.scoreshopforyipin.widget;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}
