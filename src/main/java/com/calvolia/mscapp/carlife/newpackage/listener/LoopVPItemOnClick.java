/*
 * Callback for an item click that reports its position, title and url.
 */
package com.calvolia.mscapp.carlife.newpackage.listener;

public interface LoopVPItemOnClick {


    void onItemClick(int position, String title, String url);
}
