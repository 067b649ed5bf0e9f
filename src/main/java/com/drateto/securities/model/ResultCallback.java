package com.drateto.securities.model;

/**
 * result call handler
 *
 */
public interface ResultCallback {
    /**
     * The value is untyped, so the receiver must know and cast its type.
     */
    void onResult(Object value);
}
