package com.drateto.securities.model;

/**
 * Dispatch web response to handler
 *
 */
public interface ResponseDispatcher {
    /**
     * Implementations get the raw response string and decide how to invoke the handler.
     */
    void dispatchResponse(ResultCallback handler, String response);
}
