/*
 * Gives the great-circle distance between two points in metres using the haversine formula, and
 * formats a kilometre value as a metre or kilometre string.
 */
package com.calvolia.mscapp.carlife.newpackage.utils;

/**
 * 经纬度计算 距离
 *
 */

public class Distance {

    /**
     * WGS-84 equatorial radius in metres.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * In each point, longitude comes before latitude.
     */
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {

        double Lat1 = rad(latitude1);
        double Lat2 = rad(latitude2);

        double a = Lat1 - Lat2;

        double b = rad(longitude1) - rad(longitude2);

        double s = 2 * Math.asin(
                        Math.sqrt(
                                Math.pow(Math.sin(a / 2), 2f) +
                                        Math.cos(Lat1) *
                                                Math.cos(Lat2) *
                                                Math.pow(Math.sin(b / 2), 2f)
                        )
                );

        s = s * EARTH_RADIUS;

        // Math.round returns a long, and dividing by a long truncates, so the result is whole
        // metres: 1234.5678 m becomes 12345678 / 10000 = 1234.
        s = Math.round(s * 10000) / (long) 10000;

        return s;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 单位转换（原传入单位为千米）
     *
     * @param x  千米
     * @return  带单位的距离字符串
     */
    public static String conversionUnit(String x) {
        // Float.valueOf throws NumberFormatException on text that is not a number.
        return conversionUnit(Float.valueOf(x).floatValue());
    }

    /**
     * 单位转换（原传入单位为千米）
     *
     * @param km  千米
     * @return  带单位（m 或 km）的距离字符串
     */
    public static String conversionUnit(float km) {
        // Works in metres. 0.25 gives "250.0", which is cut before the dot to "250m". 1.5 gives
        // 1500, which is over 1000, so it goes back to 1.5 and keeps one decimal as "1.5km".
        // Exactly 1 km stays "1000m", and zero or negative input gives "0" with no unit.
        km = km * 1000;
        if (km <= 0) {
            return "0";
        }
        String unit = "m";
        if (km > 1000) {
            km = km / 1000;
            unit = "km";
        }
        String desDistance = String.valueOf(km);
        int length = desDistance.indexOf(".") + 2;
        if (km % 1 < 0.1) {
            length = (length - 2);
        }
        if (length != -1) {
            desDistance = desDistance.substring(0, length);
        }
        desDistance = desDistance + unit;
        return desDistance;
    }
}
