/*
 * Opens the cross-exchange event by passing the host a request bundle built from the owner's item
 * set, its market settings and the selected market code.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class CrossExchangeClickListener implements View.OnClickListener {
    final FinanceListManagerFragment owner;

    CrossExchangeClickListener(FinanceListManagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Clears the owner's reset flag before the host switches events, as the list-edit handlers
        // in this package also do.
        this.owner.needsReset = false;

        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "CrossExchangeV2");

        Bundle config = new Bundle();
        config.putParcelableArrayList("ItemSet", this.owner.itemSet);
        config.putString("MarketType", this.owner.config.getString("MarketType"));
        config.putString("FunctionName", this.owner.config.getString("FunctionName"));
        config.putString("InternationalGroupCode", this.owner.selectedMarketCode);

        bundle.putBundle("Config", config);
        this.owner.host.restoreState(bundle);
    }
}
