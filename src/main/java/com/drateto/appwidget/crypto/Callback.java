package com.drateto.appwidget.crypto;

/**
 * Callback receiving a result or an error.
 *
 */
public interface Callback {

    /**
     * Called with a result.
     * @param status identifies the request.
     * @param result the result.
     */
    public void onResult(int status,
                     Object result);

    /**
     * Called with an error.
     * @param status identifies the request.
     * @param e the error.
     */
    public void onError(int status, Object e);

}
