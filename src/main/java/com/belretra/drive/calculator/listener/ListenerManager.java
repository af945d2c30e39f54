/*
 * A lazily created shared instance that holds a list of BehaviorListener objects and passes reset
 * calls, behavior dispatches and activity queries to each listener in list order. The list starts
 * empty, and each forwarding method returns early on an empty list.
 */
package com.belretra.drive.calculator.listener;

import com.belretra.drive.calculator.behavior.BehaviorType;
import com.belretra.drive.utils.ZebraCollectionUtil;

import java.util.List;

/**
 * 监听器管理
 */
public class ListenerManager {

    private static ListenerManager instance;

    private List<BehaviorListener> listeners;

    /**
     * Synchronized so that concurrent first calls create only one instance; the forwarding methods
     * themselves are not synchronized.
     */
    public static synchronized ListenerManager getInstance() {
        if (instance == null) {
            instance = new ListenerManager();
        }
        return instance;
    }

    private ListenerManager() {
        initListeners();
    }

    private void initListeners() {
        listeners = ZebraCollectionUtil.newArrayList();
    }

    public void reset() {
        if (ZebraCollectionUtil.isEmpty(listeners)) {
            return;
        }
        for (BehaviorListener listener : listeners) {
            listener.reset();
        }
    }

    /**
     * The behavior is passed unchanged to each listener in list order, including a null value.
     */
    public void dispatchBehavior(BehaviorType behaviorType) {
        if (ZebraCollectionUtil.isEmpty(listeners)) {
            return;
        }
        for (BehaviorListener listener : listeners) {
            listener.onBehavior(behaviorType);
        }
    }

    /**
     * Stops at the first active listener; an empty list returns false.
     */
    public boolean hasActiveListener() {
        if (ZebraCollectionUtil.isEmpty(listeners)) {
            return false;
        }
        for (BehaviorListener listener : listeners) {
            if (listener.isActive()) {
                return true;
            }
        }
        return false;
    }

}
