/*
 * Logout confirmation handler: closes the dialog, sets app status 1, drops every connection but
 * the base one, resets the trade plugin, moves the login flow to state 6 and then notifies the
 * plugin with event 1.
 */
package com.drateto.function.kernal;

import android.content.DialogInterface;

import com.drateto.loginflow.FlowManager;
import com.drateto.network.NetworkManager;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.TradeRegistry;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    LogoutClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppState.setStatus(1);
        NetworkManager.getInstance().disconnectExceptBase();

        // The trade plugin may be absent; both plugin calls are guarded, so logout proceeds
        // without it.
        if (TradeRegistry.plugin != null) {
            TradeRegistry.plugin.reset();
        }

        FlowManager.getInstance().setState(6);

        if (TradeRegistry.plugin != null) {
            TradeRegistry.plugin.notifyEvent(1, null);
        }
    }
}
