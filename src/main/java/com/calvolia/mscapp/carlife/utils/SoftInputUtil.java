/*
 * Enum singleton that asks the system input method manager to show the keyboard for an EditText,
 * or to hide it for an activity's window using the decor view's window token.
 */
package com.calvolia.mscapp.carlife.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public enum SoftInputUtil {
    INSTANCE;

    /**
     * Returns true once the activity's decor view has been created; no keyboard state is read.
     */
    public boolean isSoftInputShow(Activity pActivity) {
        return pActivity.getWindow().peekDecorView() != null;
    }

    public void showSoftInput(Activity pActivity, EditText pEditText) {
        InputMethodManager imm = (InputMethodManager) pActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 is a plain show request with no implicit or forced mode.
            imm.showSoftInput(pEditText, 0);
        }
    }

    public void hideSoftInput(Activity pActivity) {
        // hide soft input
        if (isSoftInputShow(pActivity)) {
            InputMethodManager imm = (InputMethodManager) pActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            Window window = pActivity.getWindow();
            View view = window.peekDecorView();
            if (view == null) {
                return;
            }
            IBinder windowToken = view.getWindowToken();
            // Hiding works through the decor view's window token, so it closes any keyboard
            // attached to this activity's window.
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

}
