package com.zebra.location.commons.constants;

/**
 * ZLS settings: SDK version, where local data goes, and the locating intervals (ms).
 */
public class Config {
    public static final String VERSION = "1.0.0";
    /**
     * True keeps the record files in the app's private storage instead of the external one.
     */
    public static final boolean HIDE_LOCAL_STORAGE = false;
    public static final long GPS_MIN_INTERVAL = 60 * 1000;
    public static final long COLLECTOR_WAIT_LOW = 10 * 1000;
    public static final long COLLECTOR_WAIT_HIGH = 30 * 1000;
}
