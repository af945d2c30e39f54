package com.zebra.location.core.events.event;

/**
 * The app came to the foreground (true) or went to the background (false).
 */
public class AppStatusChangeEvent extends ZLSEvent {
    private static final long serialVersionUID = 1L;
    private final boolean foreground;

    public AppStatusChangeEvent(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }
}
