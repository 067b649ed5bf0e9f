/*
 * Relays messages to the login flow handler: what 3 becomes an empty message 8, what 4 is passed
 * on as 4, and other codes are ignored.
 */
package com.drateto.securities.phone.login;

import android.os.Message;

class FlowMessageHandler implements MessageListener {

    private final FlowHandlerCallback owner;

    FlowMessageHandler(FlowHandlerCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 3) {
            owner.login.flowHandler.sendEmptyMessage(8);
        } else if (msg.what == 4) {
            owner.login.flowHandler.sendEmptyMessage(4);
        }
    }
}
