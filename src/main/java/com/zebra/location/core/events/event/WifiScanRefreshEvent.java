package com.zebra.location.core.events.event;

/**
 * New WiFi scan results are available.
 */
public class WifiScanRefreshEvent extends ZLSEvent {
    private static final long serialVersionUID = 1L;
}
