package com.calvolia.mscapp.carlife.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class ThreadPoolManager {

    private static ThreadPoolManager instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) instance = new ThreadPoolManager();
        return instance;
    }
}
