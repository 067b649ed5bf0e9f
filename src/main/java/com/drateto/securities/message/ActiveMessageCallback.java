package com.drateto.securities.message;

import android.app.Activity;

import com.drateto.securities.object.ActiveMessage;

/**
 * A callback to handle message life cycle changed
 */
public interface ActiveMessageCallback {
    /**
     * Invoked when a message is read. Note this message may not be
     * polled by user's action.
     *
     * @param message the message has just been read
     */
    void onMessageRead(ActiveMessage message);

    void onMessageAction(String action);

    void onMessageDisplayed(Activity activity, ActiveMessage message);
}
