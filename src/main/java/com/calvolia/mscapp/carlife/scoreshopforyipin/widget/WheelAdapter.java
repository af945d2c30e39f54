/*
 * Text data source for a wheel: items, their count, longest length.
 */
package com.calvolia.mscapp.carlife.scoreshopforyipin.widget;

public interface WheelAdapter {

    String getItem(int index);

    int getItemsCount();

    int getMaximumLength();
}
