/*
 * Callback for a wheel's current value changing from old to new.
 */
package com.calvolia.mscapp.carlife.scoreshopforyipin.widget;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
