package com.zebra.location.commons.constants;

/**
 * Locating work modes: fresh fixes only, fixes with cached GPS, or off.
 */
public enum CacheMode2 {
    NO_CACHE, CACHE_GPS, OFF
}
