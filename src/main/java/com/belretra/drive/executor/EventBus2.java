/*
 * Routes behavior events to listeners by event type, dispatching synchronously on the caller's
 * thread in list order. The map is filled at construction with DriveMonitor's listeners for types
 * 13, 14, 4, 2, 3, 9, 6 and 8, so loading this class also loads DriveMonitor's singleton.
 */
package com.belretra.drive.executor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventBus2 {

    private static EventBus2 instance = new EventBus2();

    private Map<Integer, List<BehaviorEventListener>> listeners =
        new HashMap<Integer, List<BehaviorEventListener>>();

    private EventBus2() {
        listeners.put(13, DriveMonitor.getInstance().getSensorDetectListeners());
        listeners.put(14, DriveMonitor.getInstance().getBehaviorListeners());
        listeners.put(4, DriveMonitor.getInstance().getGpsRunningListeners());
        listeners.put(2, DriveMonitor.getInstance().getGpsStartListeners());
        listeners.put(3, DriveMonitor.getInstance().getPreListenListeners());
        listeners.put(9, DriveMonitor.getInstance().getStopListeners());
        listeners.put(6, DriveMonitor.getInstance().getRunningListeners());
        listeners.put(8, DriveMonitor.getInstance().getMapListeners());
    }

    public static EventBus2 getInstance() {
        return instance;
    }

    /**
     * @param event event
     */
    public void onEventAsync(final BehaviorEvent event) {
        // Runs the same dispatch on an executor thread, for callers that must not block.
        ExecutorManager.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                getInstance().onEvent(event);
            }
        });
    }

    /**
     * @param event event
     */
    public void onEvent(BehaviorEvent event) {
        // Null events and type 0 are dropped, as are types with no registered list.
        if (event == null || event.getType() == 0) {
            return;
        }
        List<BehaviorEventListener> tmps = getListeners(event.getType());
        if (tmps == null) {
            return;
        }

        // A listener that fires another event runs that event's listeners before this loop
        // continues.
        for (BehaviorEventListener l : tmps) {
            l.onEvent(event);
        }
    }

    /**
     * @param type event type
     * @param listener listener
     */
    public synchronized void addListener(int type, BehaviorEventListener listener) {
        List<BehaviorEventListener> tmp = listeners.get(type);
        if (tmp == null) {
            tmp = new ArrayList<BehaviorEventListener>();
            listeners.put(type, tmp);
        }
        tmp.add(listener);
    }

    /**
     * Drops every listener for the type, including those registered at construction.
     */
    public synchronized void removeListener(int type) {
        listeners.remove(type);
    }

    private List<BehaviorEventListener> getListeners(int type) {
        return listeners.get(type);
    }
}
