/*
 * Click handler that joins the fragment's item codes into one string and passes it, with the
 * activity and 0, to the registered host callbacks' showMessageDialog.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.object.trade.TradeRegistry;

class TradeClickListener implements View.OnClickListener {
    final FinanceListFragment2 host;

    TradeClickListener(FinanceListFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        String itemCodes = this.host.joinItemCodes();
        TradeRegistry.hostCallbacks.showMessageDialog(this.host.activity, 0, itemCodes);
    }
}
