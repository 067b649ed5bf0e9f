/*
 * Reports order outcomes by title: sent (optionally with a message), failed, confirmed or
 * cancelled.
 */
package com.drateto.securities.model;

/**
 * Account event listener
 *
 */
public interface AccountWebListener {
    void onOrderSent(String title);
    void onOrderSentWithMessage(String title, String msg);
    void onOrderFailed(String title);
    void onOrderConfirmed(String title);
    void onOrderCancelled(String title);
}
