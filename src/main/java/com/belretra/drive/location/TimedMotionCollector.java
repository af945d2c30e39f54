/*
 * Runs a timed sampling session on a background executor under a lock, so overlapping sessions run
 * one after another. It registers the sensors and posts the integer 1 once per interval. At the
 * end it unregisters the sensors and posts 2, while Motion readings reach the registered
 * identifier in between.
 */
package com.belretra.drive.location;

import android.content.Context;
import android.util.Log;

import com.belretra.drive.calculator.behavior.AbstractBehaviorIdentifier;
import com.belretra.drive.executor.ExecutorManager;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 结合锁机制来集中处理传感器数据，实现定时采样
 */
public class TimedMotionCollector extends MotionSensorCollector {

    private Lock lock = new ReentrantLock();

    public TimedMotionCollector(Context context, List<Integer> sensorCodes, AbstractBehaviorIdentifier identifier) {
        super(context, sensorCodes);
        eventBus.register(identifier);
    }

    public void collectSamples(final int samples, final int timeout, final TimeUnit unit) {
        ExecutorManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    lock.lock();
                    registerSensors();
                    for (int i = 0; i < samples; i++) {
                        // Each await is on a fresh condition no other code can reach, so it acts
                        // as a pause of up to timeout. Example: 3 samples, timeout 1, SECONDS post
                        // three 1s about a second apart, then 2.
                        lock.newCondition().await(timeout, unit);
                        eventBus.post(1);
                    }
                } catch (Exception e) {
                    Log.e("sender_tag", e.getMessage(), e);
                } finally {
                    lock.unlock();
                }
                stop();
            }
        });
    }

    @Override
    protected void onCollectionEnd() {
        eventBus.post(2);
    }
}
