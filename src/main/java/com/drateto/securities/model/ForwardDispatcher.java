/*
 * Signals a forward's start, the forward itself with a ForwardId and payload, and its string
 * results.
 */
package com.drateto.securities.model;

/**
 * dispatch forward event
 *
 */
public interface ForwardDispatcher {
    void onForwardStart();
    void onForward(ForwardId id, Object object);
    void onForwardResult(String[] result);
}
