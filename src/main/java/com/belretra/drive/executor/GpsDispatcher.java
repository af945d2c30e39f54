/*
 * Feeds GPS points through one active processor on a single worker thread. restart clears the
 * queue, installs a trip-start or trip-end processor and queues a loop. start polls the queue,
 * substitutes a mock point after 5 s of silence, and stops when the processor reports an end. push
 * and requestEnd only enqueue while a loop is running.
 */
package com.belretra.drive.executor;

import android.util.Log;

import com.belretra.drive.calculator.filter.GpsRunDetector;
import com.belretra.drive.model.ExeResult;
import com.belretra.drive.model.GpsLocationBean;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.service.DriveTripManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class GpsDispatcher implements Pipeline<GpsLocationBean> {

    private static GpsDispatcher instance;

    protected LinkedBlockingQueue<GpsLocationBean> queue = new LinkedBlockingQueue<>();

    private volatile Processor<GpsLocationBean, ?> processor;

    private ExecutorService executor;

    private volatile boolean running = false;

    private DriveTripManager service;

    private GpsDispatcher(DriveTripManager service) {
        this.service = service;
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * The service passed on the first call is kept; later calls only decide whether to restart
     * and, through isEnd, which processor to use.
     */
    public static GpsDispatcher getInstance(DriveTripManager service, boolean isEnd,
            boolean isRestart) {
        if (instance == null) {
            instance = new GpsDispatcher(service);
        }
        if (isRestart) {
            instance.restart(isEnd);
        }
        return instance;
    }

    private void restart(boolean isEnd) {
        queue.clear();
        if (isEnd) {
            processor = new TripEndDetector(service);
        } else {
            processor = new PrepareDriveExecutor(new GpsRunDetector(), service);
        }
        final Processor<GpsLocationBean, ?> next = processor;
        // The single-thread executor queues a new loop behind any loop still running; that loop
        // ends once it sees the new processor, and a loop whose processor was replaced again
        // before it began is skipped.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (processor == next) {
                    start();
                }
            }
        });
    }

    @Override
    public void start() {
        Processor<GpsLocationBean, ?> own = processor;
        running = true;
        while (running && processor == own) {
            try {
                // A mock point with the current time keeps processors advancing on time when no
                // fixes arrive for 5 s.
                GpsLocationBean location = queue.poll(5, TimeUnit.SECONDS);

                if (location == null) {
                    location = new GpsLocationBean(0, 0, System.currentTimeMillis());
                    location.isMock = true;
                }
                ExeResult<?> result = processor.process(location);
                // An end result resets the processor and stops this loop; later pushes then clear
                // the queue instead of adding to it.
                if (!result.isContinue()) {
                    processor.reset();
                    running = false;
                }
            } catch (Exception e) {
                // A failure is logged and the loop goes on with the next point.
                Log.e("GPS_DISPATCHER", e.getMessage(), e);
            }
        }

        queue.clear();
        ZebraFileUtil.writeDebugFileToSD("Gps Queue cleared");
    }


    @Override
    public void push(GpsLocationBean input) {
        if (running) {
            this.queue.add(input);
        } else {
            queue.clear();
            ZebraFileUtil.writeDebugFileToSD("Gps Queue cleared");
        }
    }

    /**
     * While running, the end travels as a tagged point behind queued fixes; otherwise the trip
     * ends at once with type 2 and code -1.
     */
    public void requestEnd() {
        if (running) {
            GpsLocationBean endTag = new GpsLocationBean(0, 0, System.currentTimeMillis());
            endTag.endTag = true;
            this.queue.add(endTag);
        } else {
            service.endTrip(System.currentTimeMillis(), 2, -1);
        }
    }

}
