/*
 * Holds the tuning values for driving analysis: display speed, unsafe-driving limits, GPS checks,
 * trip validation, turn detection and drive start and stop detection, plus unit codes and feature
 * key strings. Nested classes group related thresholds, and callers read every value statically.
 * Most thresholds are public static but not final, so any code can reassign them at runtime and
 * every later reader sees the new value. Only the UnitType codes and the FEATURE_KEY strings are
 * final compile-time constants.
 */
package com.belretra.drive.constants;

public final class DriveConstants {

    /**
     * 车速显示范围
     */
    public static float MIN_SHOW_SPEED = 5f;

    /**
     * 不安全不都判定范围
     */
    public static float UNSAFE_BRAKE_MIN_VALUE = 3.0f;
    /**
     * The acceleration limit (2.5) sits below the braking limit (3.0), so acceleration is flagged
     * at a smaller magnitude.
     */
    public static float UNSAFE_ACC_MIN_VALUE = 2.5f;
    /**
     * Holds the same 30 as TurnCornerConstants.MIN_CHANGE_ANGLE and MIN_VALID_CHANGE_ANGEL, but
     * each is a separate field, so changing one leaves the others unchanged.
     */
    public static float UNSAFE_TURN_MIN_ANGLE = 30f;

    /**
     * 监听车机配对的时间
     */
    public static int LISTEN_CY_TIME = 120;

    /**
     * 校核GPS数据的速度
     */
    public static int MIN_SPEEDL_CHECK = 90;
    /**
     * Second, higher speed under the GPS-check heading: 130 against 90 for MIN_SPEEDL_CHECK.
     */
    public static int MIN_SPEED_HIGH_WAY = 130;

    /**
     * SG异常时等待上传一条GPS的时间
     */
    public static long MAX_ACC_WAIT_TIME = 20 * 1000L;

    /**
     * 上传原始GPS的联调
     */
    public static int UPLOAD_ORI_GPS = 1;

    /**
     * 加速度最小上传速度区间，少于该速度区间以gps原始速度为准
     */
    public static float MIN_ACC_UPLOAD_SPEED_THRESHOLD = 10f;
    /**
     * 加速度方向公用的临界值，超过这个值，认为加速度发生剧烈变动
     * 速度和方向使用一个门槛值
     */
    public static float MIN_ACC_THRESHOLD = 2f;

    /**
     * Bounds a recorded drive must meet to count as valid. For example, the average speed has to
     * fall between MIN_SPEED 40 and MAX_SPEED 220.
     */
    public final static class ValidtorDrive {
        /**
         * The expression evaluates to 120000, and the L suffix makes the multiplication long.
         */
        public static long   MIN_DRIVE_TIME = 2 * 60 * 1000L;
        public static float  MIN_DISTANCE = 1f;      //统计最小距离
        public static float  MIN_SPEED = 40f;        //最小均速
        public static float  MAX_SPEED = 220f;       //最大均速
        public static float  MAX_DISTANCE = 1200f;   //最大距离
        /**
         * The int literal 500 is widened to 500.0f.
         */
        public static float  MIN_START_SCOPE = 500;
    }

    /**
     * 转弯判定 算法参数
     */
    public final static class TurnCornerConstants {

        /**
         * 统计这么长数组的转弯的判定的波动数据
         */
        public static int CALCULATE_TURNING_DATA_SIZE = 15;

        /**
         * 判定转弯的变异系数的threadHold
         */
        public static float VARIANCE_TRIGGLER = 6.0f;

        /**
         * 判定为转弯的 TURNING_TYPE的数值
         */
        public static int TURNING_TYPE_TRIGGLER = 3;

        /**
         * 判断急转弯的参数 取多少个点的方位角计算
         */
        public static int CALCULATE_DIRECTION_SIZE = 5;

        /**
         * 判定GPS点急转弯时，两个线段的夹角
         */
        public static float MIN_CHANGE_ANGLE = 30;

        /**
         * 判定GPS点是否在一条直线上，偏移角度
         */
        public static float MAX_LINE_ANGLE = 3;

        /**
         * Integer twin of MIN_CHANGE_ANGLE with the same value, 30, kept as int for integer
         * comparisons.
         */
        public static int MIN_VALID_CHANGE_ANGEL = 30;

        public static float MIN_SPEED_4_MAX_ANGLE_CHANGE = 20;

        /**
         * Evaluates to 10000 and is stored as an int, while MIN_DRIVE_TIME and MIN_START_TIME are
         * long.
         */
        public static int LOCATION_SPLIT_TIME = 10000;
    }

    /**
     * Thresholds for deciding when a drive starts and stops.
     */
    public final static class DriveStatusConstants {

        /**
         * 移动速度
         */
        public static float LISTEN_MIN_SPEED = 15;
        /**
         * 判定为 线下 启动
         */
        public static float MIN_START_SPEED = 20;
        /**
         * 开始启动的最小距离
         */
        public static float MIN_START_SPACE = 60;
        /**
         * 开始启动的最小点数
         */
        public static int   MIN_START_GPS_NUM = 50;
        /**SGDS
         * whole window计算方法可以等待的时间
         */
        public static int   GPS_WINDOW_TIME_MIN = 60 * 1000;
        /**
         * The GPS window lengths step through 60000, 150000 and 300000 for MIN, SHORT and LONG,
         * and all fit in an int.
         */
        public static int   GPS_WINDOW_TIME_SHORT = 150 * 1000;
        public static int   GPS_WINDOW_TIME_LONG = 300 * 1000;
        /**
         * The sensor sleep options are 90000, 120000 and 180000 for SHORT, NORMAL and LONG.
         */
        public static int   SENSOR_SLEEP_TIME_SHORT = 90 * 1000;
        public static int   SENSOR_SLEEP_TIME_NORMAL = 120 * 1000;
        public static int   SENSOR_SLEEP_TIME_LONG = 180 * 1000;
        /**
         * Evaluates to 60000, the same value as GPS_WINDOW_TIME_MIN.
         */
        public static int   GEOFENCE_BREAK_TIME = 60 * 1000;
        /**
         * 识别 线下启动 的最小时间
         */
        public static long  MIN_START_TIME = 300 * 1000L;

        /**
         * 判定为停止的速度
         */
        public static float MIN_END_SPEED = 20f;
        /**
         * 判定为停止的最小时间
         */
        public static int   MIN_END_TIME = 300;
    }

    /**
     * UnitType is an inner class that is not static, but its static final int fields are
     * compile-time constants. They can therefore be read as DriveConstants.UnitType.DAY_UNIT
     * without any instance.
     */
    public final class UnitType {
        /**
         * The codes run 1, 2, 3 for day, month and year, so 0 matches no unit.
         */
        public static final int DAY_UNIT = 1;
        public static final int MONTH_UNIT = 2;
        public static final int YEAR_UNIT = 3;
    }

    /**
     * Several key strings match ZebraConstants.UploadDataKey, for example speed_up, slow_down,
     * safe and turn_corner.
     */
    public static final String FEATURE_KEY_SPEED_UP = "speed_up";
    public static final String FEATURE_KEY_SLOW_DOWN = "slow_down";
    public static final String FEATURE_KEY_HARD_BREAK = "hard_break";
    /**
     * The value is trip_tip, the same as UploadDataKey.TRIP_TIP, even though the field name ends
     * in TIP.
     */
    public static final String FEATURE_KEY_TIP = "trip_tip";
    public static final String FEATURE_KEY_WEATHER = "weather";
    public static final String FEATURE_KEY_SAFE = "safe";
    public static final String FEATURE_KEY_OVER_SPEED = "over_speed";
    public static final String FEATURE_KEY_PEOPLE = "people";
    public static final String FEATURE_KEY_TURN_CORNER = "turn_corner";
}
