package com.belretra.third2zebrasetsdk.utils;

import com.belretra.drive.utils.ZebraStringUtil;

/**
 * The SDK's string checks (ZebraStringUtil) under the web part's name.
 */
public class StringUtils extends ZebraStringUtil {
}
