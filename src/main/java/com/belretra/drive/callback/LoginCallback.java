/*
 * Adds a no-argument progress notification to the generic error-or-complete callback.
 */
package com.belretra.drive.callback;

public interface LoginCallback<E> extends ZebraCallback<E> {
    /**
     * login progress
     */
    void onProgress();
}
