/*
 * Relative H5 page paths; each starts with a slash and has no host part.
 */
package com.belretra.drive.constants;

public class WebConstants {

    public static final String ubiUrlPath = "/h5/product/drivehistory/drivehistory.html";

    /**
     * A variant of ubiUrlPath in the same directory with a different file name.
     */
    public static final String ubiUrlPath_gsds = "/h5/product/drivehistory/drivehistory_gsds.html";

    public static final String driveMapPath = "/h5/product/drivehistory/drivetrack.html";


}
