/*
 * Callback contract for a view click and for showing a message with a title, a description and
 * confirm and cancel button texts.
 */
package com.calvolia.mscapp.carlife.newpackage.listener;

import android.view.View;

public interface CityClickLisenter {

    void clik(View view);

    void showMessage(String title,String describe,String cfmText,String cancelText);
}
