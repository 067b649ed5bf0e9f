/*
 * Callbacks that report an account event's start, messages, titled details, end and errors.
 */
package com.drateto.securities.model;

public interface AccountEventListener {
    void onEventStart();
    void onEventMessage(String msg);
    void onEventDetail(String title, String msg);
    void onEventEnd();
    void onEventError(String error);
}
