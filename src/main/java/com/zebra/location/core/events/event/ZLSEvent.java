package com.zebra.location.core.events.event;

import java.io.Serializable;

/**
 * An event the ZLS watchers broadcast (extra "event" of zls_event_broadcast_action).
 */
public class ZLSEvent implements Serializable {
    private static final long serialVersionUID = 1L;
}
