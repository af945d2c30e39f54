/*
 * Fully qualified names of two service classes, stored as plain strings.
 */
package com.belretra.drive.constants;

public class ServiceConstant {

    //前台服务类名
    public static final String SERVICE_CLASS_NAME = "com.belretra.drive.process.LocationService";
    //守护进程进程,依赖服务类名
    public static final String NOTIFICATION_SERVICE_CLASS_NAME = "com.belretra.drive.daemon.DaemonNotificationService";

}
