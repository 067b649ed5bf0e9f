/*
 * Switches the list to the cross-exchange view. It clears the host's cross-exchange flag, then
 * packs the stock items, market type and function name into a config bundle. That bundle goes with
 * an event descriptor to the host's restoreState.
 */
package com.drateto.function.classical;

import android.os.Bundle;
import android.view.View;

class CrossExchangeClickListener implements View.OnClickListener{

    final ClassicalFinanceListFragment host;

    CrossExchangeClickListener(ClassicalFinanceListFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.crossExchangeEnabled = false;

        Bundle event = new Bundle();
        event.putString("FunctionType", "EventManager");
        event.putString("FunctionEvent", "CrossExchangeV2");

        Bundle config = new Bundle();
        config.putParcelableArrayList("ItemSet", host.stockItems);
        config.putString("MarketType", host.marketType);
        config.putString("FunctionName", host.config.getString("FunctionName"));

        event.putBundle("Config", config);

        host.host.restoreState(event);
    }
}
