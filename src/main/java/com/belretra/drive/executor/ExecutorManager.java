/*
 * Owns the shared thread pools of the drive code and can rebuild them when the automatic monitor
 * sits idle. getExecutor and getScheduledExecutor return whichever pools are current, so callers
 * should fetch them on each use, because restartIfIdle shuts down and replaces both. The
 * DrivingController passed to setDriveController supplies the started, mode and running checks
 * that gate a restart.
 */
package com.belretra.drive.executor;

import com.belretra.drive.controller.DrivingController;
import com.belretra.drive.remotedebug.ZebraFileUtil;
import com.belretra.drive.utils.DriveRecordConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public class ExecutorManager {

    private final static int THREAD_POOL_SIZE = 4;
    private final static int SCHEDULED_POOL_SIZE = 2;

    private static DrivingController drivingController;
    private static ExecutorService executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
    private static ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(SCHEDULED_POOL_SIZE);

    public static void setDriveController(DrivingController controller) {
        drivingController = controller;
    }

    public final static ExecutorService getExecutor() {
        return executor;
    }

    public final static ScheduledExecutorService getScheduledExecutor() {
        return scheduledExecutor;
    }

    public static void restartIfIdle() {
        if (drivingController == null || !drivingController.isStarted()) {
            ZebraFileUtil.writeDebugFileToSD("drivingController not init");
            return;
        }
        if (DriveRecordConfig.MODE_AUTO != drivingController.getDriveState()) {
            ZebraFileUtil.writeDebugFileToSD("monitor not in auto mode");
            return;
        }
        // Proceeds only while DriveMonitor.currentState equals 3; any other state leaves the pools
        // untouched, and no log entry is written.
        if (DriveMonitor.currentState != 3) {
            return;
        }

        // pools are idle and no trip is running: recreate them and wake the monitor
        if (((ThreadPoolExecutor) executor).getActiveCount() < 1 && !drivingController.isRunning()) {

            ZebraFileUtil.writeDebugFileToSD("monitor restart...");

            // shutdownNow interrupts running tasks and drops queued ones, so work submitted to the
            // old pools is lost. The replacement scheduled pool has a single thread rather than
            // SCHEDULED_POOL_SIZE.
            executor.shutdownNow();
            executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);

            scheduledExecutor.shutdownNow();
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor();

            // BehaviorEvent(3) is posted synchronously on the calling thread, after the fresh
            // pools exist.
            EventBus2.getInstance().onEvent(new BehaviorEvent(3));
        }
    }

    public static void logPoolStatus() {
        // The casts hold because newFixedThreadPool returns a ThreadPoolExecutor. taskCnt is the
        // approximate count of all tasks ever scheduled, so it does not drop as tasks finish.
        ZebraFileUtil.writeDebugFileToSD("activeCnt : " + ((ThreadPoolExecutor) executor).getActiveCount()
                + " taskCnt : " + ((ThreadPoolExecutor) executor).getTaskCount()
                + " queueCnt : " + ((ThreadPoolExecutor) executor).getQueue().size());
    }

}
