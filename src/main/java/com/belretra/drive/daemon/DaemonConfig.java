/*
 * Holds interval constants for the daemon timers; only INTERVAL_TIME_ALARM is read here, as the
 * pre-M repeat interval in DaemonAlarmReceiver.
 */
package com.belretra.drive.daemon;

public class DaemonConfig {
    /**
     * 定时的间隔时间（单位：秒）
     */
    public static final int INTERVAL_TIME_SENCONDS = 120;
    /**
     * 定时的间隔时间（单位：毫秒）
     */
    public static final int INTERVAL_TIME_LLIONS = 300000;
    /**
     * AlarmManager定时的间隔时间（单位：毫秒）
     */
    public static final long INTERVAL_TIME_ALARM = 30000;


}
