/*
 * Callback pair for a dialog's left and right buttons, neither taking arguments.
 */
package com.calvolia.mscapp.carlife.newpackage.listener;

public interface DialogListener {

    void leftBtn();

    void rightBtn();

}
