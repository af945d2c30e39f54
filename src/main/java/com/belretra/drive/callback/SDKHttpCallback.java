/*
 * Adds a no-argument progress notification to the generic error-or-complete callback.
 */
package com.belretra.drive.callback;

public interface SDKHttpCallback<E> extends ZebraCallback<E> {
    /**
     * progress
     */
    void onProgress();
}
