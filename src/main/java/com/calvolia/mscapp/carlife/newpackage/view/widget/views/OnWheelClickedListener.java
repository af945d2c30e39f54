package com.calvolia.mscapp.carlife.newpackage.view.widget.views;

/**
 * Wheel clicked listener interface.
 * All the Listeners fires from {@link WheelView}
 */
public interface OnWheelClickedListener {
    /**
     * 点击 item 事件
     *
     * @param wheel the wheel view
     * @param itemIndex the item index
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
