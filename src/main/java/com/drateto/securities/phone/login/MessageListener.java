/*
 * Callback for a handler Message; FlowMessageHandler implements it by switching on the what code.
 */
package com.drateto.securities.phone.login;

import android.os.Message;

public interface MessageListener {

    void onMessage(Message message);
}
