package com.belretra.drive.calculator;

/**
 * DATA MONITOR
 *
 * @param <D>
 */
public interface DataListener<D> {

    /**
     * DATA
     */
    void onData(D data);


}
