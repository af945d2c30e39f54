package com.belretra.third2zebrasetsdk.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows the web part's notices; one dialog at a time.
 */
public class DialogHelper {
    private AlertDialog dialog;

    public void showZebraProgressDialog(Context context, String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
    }
}
