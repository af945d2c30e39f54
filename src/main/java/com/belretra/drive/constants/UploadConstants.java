/*
 * Filename prefixes for GPS files; the values are mutable public static strings.
 */
package com.belretra.drive.constants;

public class UploadConstants {

    public static String GPS_FILE_PRE = "GPS_";
    public static String GPS_FINISH_PRE = "DONE_V3_";
}
