package com.belretra.drive.constants;

/**
 * Interface fields are implicitly public static final. Nested interfaces are implicitly public and
 * static, so ForegroundServiceConstants and the others below are public even without the modifier.
 */
public interface ZebraConstants {

    String UPDATE_VIEW_BROADCAST_RECEIVER = "update_view_broadcast_receiver";

    /** 刷新对接 Vehicle 界面的 broadcast 标记 */
    String UPDATE_SENSOR_VIEW_BROADCAST_RECEIVER = "update_sensor_view_broadcast_receiver";

    /** 给对接 Vehicle 的 广播 param: 标记 */
    String KEY_BROADCAST_FLAG = "KEY_FLAG";
    /** 给对接 Vehicle 的 广播 param: 时间 */
    String DATA_TIME = "data_time";
    /** 给对接 Vehicle 的 广播 param: 温度 */
    String TEMPERATURE = "temperature";
    /** 给对接 Vehicle 的 广播 param: 速度数据 */
    String SPEED_DATA = "sppedData";
    /** 给对接 Vehicle 的 广播 param: 加速度数据 */
    String ACC_DATA = "accData";
    /** 给对接 Vehicle 的 广播 param: 转弯数据 */
    String TURN_DATA = "turnData";
    /** 给对接 Vehicle 的 广播 param: 刹车数据 */
    String BRAKING_DATA = "brakingData";
    /** 给对接 Vehicle 的 广播 param: 通话数据 */
    String CALL_DATA = "callData";
    /** 给对接 Vehicle 的 广播 param: 风力 */
    String WINDY = "windy";
    /** 给对接 Vehicle 的 广播 param: 天气 */
    String WEATHER = "weather";
    /** 给对接 Vehicle 的 广播 param: Gyroscope x */
    String DATA_GYROSCOPE_X = "data_gyroscope_x";
    /** 给对接 Vehicle 的 广播 param: Gyroscope y */
    String DATA_GYROSCOPE_Y = "data_gyroscope_y";
    /** 给对接 Vehicle 的 广播 param: Gyroscope z */
    String DATA_GYROSCOPE_Z = "data_gyroscope_z";

    /** 给对接 Vehicle 的 广播 param: Acceleration x */
    String DATA_ACCELERATION_X = "data_acceleration_x";
    /** 给对接 Vehicle 的 广播 param: Acceleration y */
    String DATA_ACCELERATION_Y = "data_acceleration_y";
    /** 给对接 Vehicle 的 广播 param: Acceleration z */
    String DATA_ACCELERATION_Z = "data_acceleration_z";

    /** 给对接 Vehicle 的 广播 param: Orientation x */
    String DATA_ORIENTATION_X = "data_orientation_x";
    /** 给对接 Vehicle 的 广播 param: Orientation y */
    String DATA_ORIENTATION_Y = "data_orientation_y";
    /** 给对接 Vehicle 的 广播 param: Orientation z */
    String DATA_ORIENTATION_Z = "data_orientation_z";

    /** 给对接 Vehicle 的 广播 param: pitch */
    String DATA_PITCH = "data_pitch";
    /** 给对接 Vehicle 的 广播 param: roll */
    String DATA_ROLL = "data_roll";
    /** 给对接 Vehicle 的 广播 param: direction */
    String DATA_DIRECTION = "data_direction";
    /** 给对接 Vehicle 的 广播 param: yaw */
    String DATA_YAW = "data_yaw";
    /** 给对接 Vehicle 的 广播 param: speed */
    String DATA_SPEED = "data_speed";

    String DATA_FLAG = "DATA_FLAG";
    String DATA_MSG = "DATA_MSG";

    /**
     * These are keys for the running and running-end broadcasts. DATA_AVGSPEED holds
     * "DATA_AVG_SPEED", which has an underscore the field name lacks, so use the constant rather
     * than the field name.
     */
    String RUNNING_BROADCAST = "running_broadcast";
    String RUNNING_END_BROADCAST = "running_end_broadcast";
    String DATA_KEY = "DATA_KEY";
    String DATA_ST  = "DATA_ST";
    String DATA_ET  = "DATA_ET";
    String DATA_AVGSPEED = "DATA_AVG_SPEED";
    String DATA_MAX_SPEED   = "DATA_MAX_SPEED";
    String DATA_DISTANCE = "DATA_DISTANCE";
    String DATA_STATUS = "DATA_STATUS";

    String DATE = "date";
    /**
     * These are SimpleDateFormat patterns. yyyyMMddHHmmss gives a 14-digit timestamp with no
     * separators, and HH is the 24-hour clock.
     */
    String DEFAULT_TIME_FMT= "yyyyMMddHHmmss";
    String DEFAULT_DATE_FMT= "yyyy-MM-dd";

    /**
     * 行车通知消息的常量
     */
    public interface NotifyConstants {
        /** 用于通过Intent Extras传输驾驶行程数据的key */
        String KEY_DRIVE_FLAG = "KEY_DRIVE_FLAG";
        /**
         * The trip flags below are the single bits 0x2, 0x4, 0x8, 0x10 and 0x20. Any mix can be
         * OR-ed together and tested with a mask. The background flags use the same bits, so the
         * two sets are told apart only by their action.
         */
        String KEY_DRIVE_DATA = "KEY_DRIVE_DATA";
        /** 行车中通知消息PendingIntent Action Constants */
        String ACTION_TRIP = "ACTION_TRIPT";
        /** 行程开始flag */
        int FLAG_TRIP_START = 0x000000002;
        /** 行程结束flag */
        int FLAG_TRIP_END = 0x000000004;
        /** 行程数据上传成功flag */
        int FLAG_TRIP_DATA_UPLOADED = 0x00000008;
        /** 行程数据上传失败flag */
        int FLAG_TRIP_DATA_UPLOAD_FAIL = 0x00000010;
        /** 行车数据无效flag */
        int FLAG_TRIP_INVALID = 0x00000020;
    }
    /**
     * 应用运行的前后台状态
     */
    public interface BackgroundConstants {
        /** 前后台变化事件Action Constants */
        String ACTION_BACKGROUND = "ACTION_BACKGROUND";
        /** 熄屏 flag */
        int FLAG_SCREEN_OFF = 0x000000004;
        /** 亮屏标记 flag */
        int FLAG_SCREEN_ON = 0x000000002;
        /** 解锁 flag */
        int FLAG_USER_PRESENT = 0x00000008;
        /** 切换到后台 flag */
        int FLAG_BACKGROUND = 0x00000010;
        /** 切换到前台 flag */
        int FLAG_FROEGROUND = 0x00000020;
    }
    /**
     * 各个品牌的字符表示。
     */
    public interface BrandConstants {
        /**
         * All values are lower case, so a mixed-case brand string will not equal them directly.
         */
        String BRAND_XIAOMI = "xiaomi";
        String BRAND_HUAWEI = "huawei";
        String BRAND_MEIZU = "meizu";
        String BRAND_ZTE = "zte";
        String BRAND_OPPO = "oppo";
        String BRAND_LENOVO = "lenovo";
        String BRAND_SAMSUNG = "samsung";
        String BRAND_LETV = "letv";
        String BRAND_VIVO = "vivo";
    }

    /**
     * 前台服务
     */
    interface ForegroundServiceConstants {
        /**
         * The command codes below are plain values from 0 to 5, not bit flags, so they cannot be
         * combined.
         */
        String INTENT_PARAM_NOTIFICATION_ID = "id";
        String INTENT_PARAM_NOTIFICATION = "notification";
        String INTENT_PARAM_NOTIFICATION_COMMAND = "command";

        /** 开启前台服务 command */
        int COMMAND_ENABLE = 0;
        /** 开始显示前台通知 command */
        int COMMAND_START = 1;
        /** 用户重启通知栏 command */
        int COMMAND_USER_START = 2;
        /** 移除前台状态 command */
        int COMMAND_DISABLE = 3;
        /** 移除通知栏 command */
        int COMMAND_STOP = 4;
        /**
         * 移除通知栏 command
         * 用户在应用界面选择关闭"前台服务"时使用
         * 作用同 {@link ForegroundServiceConstants#COMMAND_STOP}
         */
        int COMMAND_USER_STOP = 5;
    }
    /**
     * Each tag's value is the same as its field name.
     */
    interface ExceptionTag {
        String SERVICE_TAG = "SERVICE_TAG";
        String TCP_TAG = "TCP_TAG";
        String DB_TAG = "DB_TAG";
        String HTTP_TAG = "HTTP_TAG";
        String DATA_UPLOAD_TAG = "DATA_UPLOAD_TAG";
    }

    /**
     * The values are the parameter names actually sent, and they differ from the field names. For
     * example, SDK_USER_CARNO is sent as "carNo".
     */
    interface API_HTTP_PARAM {
        String SDK_UID = "uid";
        String SDK_APPID = "appId";
        String SDK_USER_PHONE = "phone";
        String SDK_USER_LOGO = "logo";
        String SDK_SIGN = "sign";
        String SDK_USER_EXT_INFO = "extInfo";
        String SDK_USER_NICK = "nick";
        String SDK_USER_CARNO = "carNo";

    }

    /**
     * AVERAGESPEED and AVG_SPEED are distinct keys ("averageSpeed" and "avgSpeed"). EXT_INFO has
     * the same value as API_HTTP_PARAM.SDK_USER_EXT_INFO.
     */
    interface UploadDataKey {
        String HASMAPTRACK = "hasMaptrack";
        String EXT_INFO = "extInfo";
        String TIME = "time";
        String END_GPS = "endGps";
        String START_GPS = "startGps";
        String E_N = "e_n";
        String S_N = "s_n";
        String E_G = "e_g";
        String S_G = "s_g";
        String VALID = "valid";
        String SW = "sw";
        String TRACK = "track";

        String END = "end";
        String START = "start";

        /**
         * The time keys use the short values "et" and "st".
         */
        String END_TIME = "et";
        String START_TIME = "st";

        String RUNTIME = "runTime";
        String CARSPACE = "carSpace";
        String SPACE = "space";
        String AVERAGESPEED = "averageSpeed";
        String AVG_SPEED = "avgSpeed";
        String MAX_SPEED = "maxSpeed";
        String TRAFFIC_JAM_TIME = "trafficJamTime";

        String MONEY = "money";
        String INSURE_MONEY = "insure_money";
        String SAFE = "safe";
        String SPEED_UP = "speed_up";
        String SLOW_DOWN = "slow_down";
        String TURN_CORNER = "turn_corner";
        String TRIP_TIP = "trip_tip";
        String SCORE = "score";

        String STATUS = "status";
        String SIGN = "sign";
        String KEY = "key";
        String KEY_DATA = "dataMap";
        String PROVINCE = "province";
        String CITY = "city";
        String DISTRICT = "district";
        String ADDRESS = "address";

        String ROLE = "role";
    }

    /**
     * INVALID is 0xFFFFFFFF, which is -1 as a Java int, so a stored status of -1 matches it.
     */
    interface DriveEndStatus {
        /** 待上传, 本地数据表中对应status字段值 */
        int WAIT_UPLOADING = 0x00000000;
        /** 数据上传完成, 本地数据表中对应status字段值 */
        int UPLOADED = 0x00000001;
        /** 数据上传失败, 本地数据表中对应status字段值 */
        int UPLOAD_FAIL = 0x00000002;
        /** 数据有效性校验失败, 本地数据表中对应status字段值 */
        int INVALID = 0xFFFFFFFF;
    }

    /**
     * The end types are plain values 0, 1 and 2, not bit flags, and 0 is a real type rather than
     * "none".
     */
    interface DriveEndType {
        /** 恒定时间导致的DriveEnd */
        int TYPE_TIME = 0x00000000;
        /** 移动超时导致的DriveEnd */
        int TYPE_WALK = 0x00000001;
        /** 熄火导致的DriveEnd */
        int TYPE_MAN = 0x00000002;
    }
}
