/*
 * Contract for name-based CPU wake control: callers register under an invoker name, such as the
 * INVOKER_ constants below, and later release under that same name.
 */
package com.belretra.drive.power;

import java.util.Set;

public interface WybPowerManager {
    /**
     * 创建WakeLock,并acquire(),唤醒手机CPU
     * 如果已经是CPU WakeLock状态，则不处理
     */
    void wakeup();

    /**
     * 创建timeout 唤醒，指定时间将被唤醒，然后acquire()
     * @param timeout
     */
    void wakeupAt(String invoker, long timeout);

    /**
     * 创建now接口，调用后立刻被唤醒
     */
    void wakeupNow(String invoker);

    /**
     * Replaces every current holder with this invoker before waking.
     */
    void wakeupNowWithRemoveInvoker(String invoker);

    /**
     * WakeLock.release()
     */
    void sleep(String invoker);

    void sleepNow();

    Set<String> getKeeper();

    String INVOKER_GEO = "geo";
    String INVOKER_SERVICE = "service";
    String INVOKER_LAB_SERVICE = "data_collect";
    String INVOKER_LISTENER_ONCE = "listener_once";
    String INVOKER_LISTENER_RUNNING = "listener_running";
    String INVOKER_LISTENER_PRE = "listener_pre";
}
