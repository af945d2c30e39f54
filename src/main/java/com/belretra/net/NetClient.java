/*
 * Holds the server address strings as mutable statics, filled when the class loads by choosing the
 * production or sandbox host from GlobalSwitch.isTest.
 */
package com.belretra.net;

import com.belretra.drive.constants.GlobalSwitch;

/**
 * 后台地址定义
 */
public class NetClient {
    public static String schema = "";
    public static String host = "";
    public static int port = 80;
    public static String full_host = "";
    public static String DATA_HOST = "http://203.0.113.11:8080";
    public static final String LAB_HOST = "http://203.0.113.10:8088";

    static {
        initHttpHost();
    }

    /**
     * 更新host头
     */
    public static void initHttpHost() {
        if (!GlobalSwitch.isTest) {
            //正式域名
            schema = "https";
            host = "prod.example";
            full_host = schema + "://" + host;
            DATA_HOST = full_host;
        } else {
            schema = "http";
            host = "sandbox.example";//体验地址

            full_host = schema + "://" + host;
            DATA_HOST = full_host;
        }
    }
}
