/*
 * Lets a collector tell its owner that collection started or stopped.
 */
package com.belretra.drive.laboratory;

public interface CollectCallback {

    void onStart();

    void onStop();

}
