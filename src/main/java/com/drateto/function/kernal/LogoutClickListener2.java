/*
 * Main activity logout handler: dismisses the dialog, disconnects everything except the base
 * connection, resets the trade plugin, sets the login flow to state 6 and notifies the plugin with
 * event 1.
 */
package com.drateto.function.kernal;

import android.content.DialogInterface;

import com.drateto.loginflow.FlowManager;
import com.drateto.network.NetworkManager;
import com.drateto.variable.object.trade.TradeRegistry;

class LogoutClickListener2 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LogoutClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NetworkManager.getInstance().disconnectExceptBase();
        // TradeRegistry.plugin must be non-null when this runs, or the call throws
        // NullPointerException.
        TradeRegistry.plugin.reset();
        FlowManager.getInstance().setState(6);
        TradeRegistry.plugin.notifyEvent(1, null);
    }
}
