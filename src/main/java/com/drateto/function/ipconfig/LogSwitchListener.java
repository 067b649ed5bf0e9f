/*
 * Reacts to the logging checkbox in TestServerIpDialog. Checking it raises NetworkLogger to level
 * 6, and when the app is online it also turns on the host, login-flow, network and general
 * loggers. Unchecking it sets only NetworkLogger back to zero.
 */
package com.drateto.function.ipconfig;

import android.widget.CompoundButton;

import com.drateto.finance.sqlite.util.Logger;
import com.drateto.loginflow.LoginFlowLogger;
import com.drateto.network.NetworkLogger;
import com.drateto.network.NetworkManager;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.TradeRegistry;

class LogSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final TestServerIpDialog owner;

    LogSwitchListener(TestServerIpDialog owner) {
        this.owner = owner;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The owner's checkbox is read here instead of isChecked, and the two agree because this
        // listener is registered on that checkbox.
        if (owner.logCheckBox.isChecked()) {
            NetworkLogger.level = 6;
            // While offline, only the network log level changes.
            if(AppState.isOnline) {
                TradeRegistry.hostCallbacks.init(3);
                LoginFlowLogger.setLogLevel(3);
                NetworkManager.getInstance().debug = true;
                Logger.setLogLevel(3);
            }
        } else {
            // The other loggers keep whatever level they were given when the box was checked.
            NetworkLogger.level = 0;
        }
    }
}
