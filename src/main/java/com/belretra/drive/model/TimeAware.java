package com.belretra.drive.model;

/**
 * Data stamped with a time in milliseconds.
 */
public interface TimeAware {
    long getTime();
}
