/*
 * Handles OK on the IP summary dialog. When AppState.isOnline is set, it first calls init(3) on
 * the host callbacks, sets both Logger classes and NetworkLogger to level 3, and turns on
 * NetworkManager debug. In every case it then sets init flow 66006 on the page's flow manager, the
 * same value ProductionSwitchListener uses, and dismisses the dialog.
 */
package com.drateto.function.ipconfig;

import android.content.DialogInterface;

import com.drateto.loginflow.Logger;
import com.drateto.network.NetworkLogger;
import com.drateto.network.NetworkManager;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.trade.TradeRegistry;

class ModeSwitchClickListener implements DialogInterface.OnClickListener {
    final IpConfirmClickListener parent;

    ModeSwitchClickListener(IpConfirmClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (AppState.isOnline) {
            TradeRegistry.hostCallbacks.init(3);
            Logger.setLogLevel(3);
            NetworkLogger.level = 3;
            NetworkManager.getInstance().debug = true;
            com.drateto.finance.sqlite.util.Logger.setLogLevel(3);
        }
        parent.page.flowManager.setInitFlow(66006);
        dialogInterface.dismiss();
    }
}
