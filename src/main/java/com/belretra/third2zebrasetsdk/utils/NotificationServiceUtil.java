package com.belretra.third2zebrasetsdk.utils;

import com.belretra.drive.utils.NotificationServiceUtils;

/**
 * The SDK's notification-listener checks (NotificationServiceUtils) under the web part's name.
 */
public class NotificationServiceUtil extends NotificationServiceUtils {
}
