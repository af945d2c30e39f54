/*
 * Puts plain text on the system clipboard under a null label, replacing what was there.
 */
package com.calvolia.mscapp.carlife.newpackage.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public enum  ClipboardUtil {

    instance;

    public void copy(Context context, String content) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText(null, content);
            cm.setPrimaryClip(mClipData);
    }
}
