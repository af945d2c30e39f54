package com.calvolia.mscapp.carlife.newpackage.view.widget.views;

/**
 * Numeric Wheel adapter interface
 */
public interface WheelAdapter {
    /**
     * label 的最大长度
     *
     * @return the maximum length
     */
    int getMaximumLength();

    /**
     * item 的数目
     *
     * @return the count of item
     */
    int getItemsCount();

    /**
     * 获取item label
     *
     * @param index the index of item
     * @return the item label
     */
    String getItem(int index);
}
