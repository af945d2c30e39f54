/*
 * Single no-argument callback that implementers use to react to an image touch.
 */
package com.calvolia.mscapp.carlife.view;

public interface OnImageTouchedListener {
    void onImageTouched();
}
