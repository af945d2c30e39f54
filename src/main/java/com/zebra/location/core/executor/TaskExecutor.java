/*
 * Runs tasks on a shared cached thread pool that creates threads when needed and reuses idle ones.
 */
package com.zebra.location.core.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 负责线程分发
 *
 */
public class TaskExecutor {
    private static ExecutorService pool = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        pool.submit(runnable);
    }
}
