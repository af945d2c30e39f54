package com.zebra.location.core.events.event;

/**
 * The wait for an event ran out.
 */
public class WaitEventTimeUpEvent extends ZLSEvent {
    private static final long serialVersionUID = 1L;
}
