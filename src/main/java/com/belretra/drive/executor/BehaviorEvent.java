/*
 * Value object handed to a BehaviorEventListener. It carries an int type code taken from the
 * constants below, an optional RunningBean, a tag and a time. It also holds a string-keyed map of
 * extras, for which the KEY_ constants are defined.
 */
package com.belretra.drive.executor;

import com.belretra.drive.model.RunningBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 行为事件
 */
public class BehaviorEvent {

    /**
     * 窗口期结束——窗口数据收集过程被调用
     */
    public static final int EVENT_NONE = -1;
    /**
     * 开始：传感器开始收集数据——数据收集开始事件，方便初始化一些数据
     */
    public static final int EVENT_START = 1;
    /**
     * 结束：传感器停止收集数据
     */
    public static final int EVENT_CODE_2 = 2;
    /**
     * 结束：数据收集结束事件，窗口停止，在数据收集前调用
     */
    public static final int EVENT_CODE_3 = 3;
    /**
     * 结束：数据收集结束事件，窗口停止，在数据收集后调用
     */
    public static final int EVENT_CODE_4 = 4;
    /**
     * 开始：窗口执行
     */
    public static final int EVENT_CODE_5 = 5;
    /**
     * 开始：步态计算计算数据开始事件
     */
    public static final int EVENT_CODE_6 = 6;
    /**
     * 开始： 计算结果，成功
     */
    public static final int EVENT_CODE_7 = 7;

    /**
     * 开始： 计算结果，失败
     */
    public static final int EVENT_CODE_8 = 8;

    /**
     * 开始：计算结束事件，通知停车模块计算
     */
    public static final int EVENT_CODE_9 = 9;

    /**
     * 结束：窗口执行完毕事件
     */
    public static final int EVENT_CODE_10 = 10;
    /**
     * 结束：窗口执行失败，非正常结束
     */
    public static final int EVENT_CODE_11 = 11;


    /**
     * 开始：窗口期时间内，开始数据收集
     */
    public static final int EVENT_CODE_12 = 12;

    /**
     * 结束：窗口期时间结束，停止数据收集，将数据做移除，并改变标记位
     */
    public static final int EVENT_CODE_13 = 13;

    /**
     * 开始：GPS点回调事件
     */
    public static final int EVENT_CODE_14 = 14;

    /**
     * 开始： 开始计算
     */
    public static final int EVENT_CODE_15 = 15;

    /**
     * 速率高于8公里/小时
     */
    public static final int EVENT_CODE_20 = 20;


    /*
     * 传感器数据
     */
    public static final String KEY_SENSORS = "sensors";
    /*
     * 计步数
     */
    public static final String KEY_STEPS = "steps";



    /*
     * 休眠时间
     */
    public static final String KEY_SLEEP_TIME = "SLEEP_TIME";
    /*
     * 行为标识
     */
    public static final String KEY_BEHAVIOR = "behavior";

    /**
     * Each constructor creates this map empty, so putExtra and getExtra never meet a null map.
     */
    private Map<String, Object> extras;
    /**
     * Public and not final, so it can be changed after construction; getType returns whatever
     * value it holds at the time.
     */
    public int type;
    private RunningBean runningBean;
    private String tag;
    /**
     * 开始或结束的时间点
     */
    private Long time;

    /**
     * Leaves runningBean, tag and time null, so only the type and the extras carry data.
     */
    public BehaviorEvent(int type) {
        this.extras = new HashMap<String, Object>();
        this.type = type;
    }

    public BehaviorEvent(int type, RunningBean runningBean, String tag,Long time) {
        this.extras = new HashMap<String, Object>();
        this.type = type;
        this.runningBean = runningBean;
        this.tag = tag;
        this.time= time;
    }

    public int getType() {
        return type;
    }

    /**
     * A repeated key replaces the earlier value, and HashMap also accepts null keys and null
     * values.
     */
    public void putExtra(String key,Object value){
        extras.put(key,value);
    }

    /**
     * Returns null both for a missing key and for a stored null; callers must cast the Object
     * themselves.
     */
    public Object getExtra(String key){
        return extras.get(key);
    }
    public RunningBean getRunningBean() {
        return runningBean;
    }

    /**
     * Boxed Long that is null when the one-argument constructor was used, so unboxing it then
     * throws NullPointerException.
     */
    public Long getTime() {
        return time;
    }

    public String getTag() {
        return tag;
    }
}
