/*
 * Handles main activity messages: 0 hides the network status view, 1 shows and redraws it, 2 opens
 * a dialog offering reconnect or system settings, and 9 runs the logout sequence of disconnecting,
 * resetting the trade plugin, moving the login flow to state 6 and notifying the plugin. Every
 * message, unknown codes included, is reported as handled.
 */
package com.drateto.function.kernal;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.loginflow.FlowManager;
import com.drateto.network.NetworkManager;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.text.DialogUtils;

import java.util.Properties;

class MainHandlerCallback implements Handler.Callback {
    final MainActivity activity;

    MainHandlerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.networkStatusView.setVisibility(View.GONE);
        } else if (1 == msg.what) {
            activity.networkStatusView.setVisibility(View.VISIBLE);
            activity.networkStatusView.invalidate();
        } else if (2 == msg.what) {
            Properties properties = ConfigLoader.loadMessageProperties(activity);
            // Texts come from the loaded message properties; both button listeners hold this
            // callback to reach the activity.
            DialogUtils.createConfirmDialogCancelable(activity,
                    properties.getProperty("NO_NETWORK_AVAILABLE"),
                    properties.getProperty("RECONNECT"), new ReconnectClickListener(this),
                    properties.getProperty("CONNECT_SETTING"), new SettingsClickListener(this),
                    false, false).show();
        } else if (9 == msg.what) {
            NetworkManager.getInstance().disconnectExceptBase();
            TradeRegistry.plugin.reset();
            FlowManager.getInstance().setState(6);
            TradeRegistry.plugin.notifyEvent(1, null);
        }

        return true;
    }
}
