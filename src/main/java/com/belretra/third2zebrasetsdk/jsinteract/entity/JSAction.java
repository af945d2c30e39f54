/*
 * Action-name strings that ActionHelper.onAction compares against to pick a handler method.
 */
package com.belretra.third2zebrasetsdk.jsinteract.entity;

import android.support.annotation.Keep;

@Keep
public interface JSAction {

    public final static String redirect = "redirect";
    public final static String uploadData = "uploadData";
}
