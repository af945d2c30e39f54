package com.belretra.drive.callback;

/**
 * E is the payload type that onComplete receives.
 */
public interface ZebraCallback<E> {
    /**
     * call back on error
     * @param errorCode error code
     * @param msg flag message
     */
    void onError(int errorCode, String msg);

    /**
     * call back on completion
     * @param e data
     */
    void onComplete(E e);
}
