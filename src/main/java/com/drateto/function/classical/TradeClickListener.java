/*
 * On click, opens the trade registry's message dialog with the activity, 0, and the host's stock
 * codes joined into one string by joinStockCodes.
 */
package com.drateto.function.classical;

import android.view.View;

import com.drateto.variable.object.trade.TradeRegistry;

class TradeClickListener implements View.OnClickListener {
    TradeClickListener(ClassicalFinanceListFragment host) {
        this.host = host;
    }

    final ClassicalFinanceListFragment host;

    @Override
    public void onClick(View v) {
        TradeRegistry.hostCallbacks.showMessageDialog(
                host.activity,
                0,
                host.joinStockCodes()
        );
    }
}
