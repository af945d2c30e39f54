package com.zebra.location.core.events.event;

/**
 * The locating work service started.
 */
public class WorkServiceStartEvent extends ZLSEvent {
    private static final long serialVersionUID = 1L;
}
