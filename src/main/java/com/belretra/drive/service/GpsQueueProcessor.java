/*
 * Buffers fixes from DriveTripManager in a blocking queue and feeds them to a SpeedSmoothingFilter
 * chained before a BearingSmoothingFilter. processQueue blocks its calling thread, taking one fix
 * at a time with a 20-second timeout, until clearAndStop clears the queue and ends the loop.
 * postBatch wraps a list of fixes in a type-6 DriveControllerEvent.
 */
package com.belretra.drive.service;

import android.content.Context;

import com.belretra.drive.model.DriveControllerEvent;
import com.belretra.drive.model.GpsLocationBean;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 定位点处理类
 */

public class GpsQueueProcessor {

    private BlockingQueue<GpsLocationBean> queue = new LinkedBlockingQueue<>();
    private static final long POLL_TIMEOUT_MS = 20 * 1000L;
    private boolean running;
    private GpsPointHandler chain;
    private DriveControllerEventService eventService;

    public GpsQueueProcessor(DriveControllerEventService eventService, Context context) {
        this.eventService = eventService;
        //责任链调用,数据清洗
        //1.速度插值
        //2.方向插值
        this.chain = new SpeedSmoothingFilter(this, new BearingSmoothingFilter(this, null));
    }

    public void enqueue(GpsLocationBean currentGps) {
        this.queue.add(currentGps);
    }

    public void processQueue() {
        this.running = true;
        while (this.running) {
            GpsLocationBean gpsInfo;
            try {
                // On timeout poll returns null, and that null is pushed into the chain as well.
                gpsInfo = this.queue.poll(POLL_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e2) {
                // An interrupt only restarts the wait; the loop ends only through clearAndStop.
                continue;
            }
            this.chain.push(gpsInfo);
        }
    }

    public void clearAndStop() {
        this.queue.clear();
        // The loop sees this only after its current poll returns, which can take up to 20 seconds.
        this.running = false;
    }

    public void postBatch(List<GpsLocationBean> locationBeanList, int type) {
        this.eventService.postEvent(new DriveControllerEvent(null, 6, type,
                type, locationBeanList));
    }


}
