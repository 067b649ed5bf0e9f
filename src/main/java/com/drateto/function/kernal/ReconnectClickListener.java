/*
 * Reconnect button for the no network dialog: clears the activity's reconnecting flag through the
 * owning callback, so later state 1 pushes are no longer skipped, then asks the manager to
 * reconnect everything.
 */
package com.drateto.function.kernal;

import android.content.DialogInterface;

import com.drateto.network.NetworkManager;

class ReconnectClickListener implements DialogInterface.OnClickListener {
    final MainHandlerCallback handler;

    ReconnectClickListener(MainHandlerCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.reconnecting = false;
        NetworkManager.getInstance().reconnectAll();
    }
}
