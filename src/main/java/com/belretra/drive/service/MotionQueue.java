/*
 * Process-wide FIFO of Motion snapshots backed by a ConcurrentLinkedQueue, so sensor and consumer
 * threads can add and poll without extra locking, and a null queue is recreated on enqueue or read
 * as empty.
 */
package com.belretra.drive.service;

import com.belretra.drive.model.Motion;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MotionQueue {
    private static MotionQueue instance = null;

    private Queue<Motion> motions = null;

    private MotionQueue() {
        initQueue();
    }

    private void initQueue() {
        this.motions = new ConcurrentLinkedQueue<Motion>();
    }

    public static synchronized MotionQueue getInstance() {
        if (instance == null) {
            instance = new MotionQueue();
        }

        return instance;
    }

    public void enqueue(Motion motion) {
        if (motions == null) {
            initQueue();
        }
        this.motions.add(motion);
    }

    public Motion poll() {
        // Returns null when nothing is queued, so callers treat null as no pending motion.
        return (motions == null || motions.isEmpty()) ? null : this.motions.poll();
    }

    public boolean isEmpty() {
        return (this.motions == null || this.motions.isEmpty());
    }

    public int size() { return (this.motions == null) ? 0 : this.motions.size(); }
}
