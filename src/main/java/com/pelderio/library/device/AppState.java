/*
 * Process-wide static fields that any code may read or write directly; only enabledFlag and
 * pendingItems start initialized.
 */
package com.pelderio.library.device;

import java.util.ArrayList;
import java.util.List;

public class AppState {

    public static boolean enabledFlag = false;
    public static String sharedString;
    public static int sharedCount;
    public static String sharedLabel;
    public static List<String> pendingItems = new ArrayList<String>();
}
