/*
 * On click, sends the same CrossExchangeV2 request as CrossExchangeClickListener3, carrying
 * stockItems, marketType and the FunctionName from config.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class CrossExchangeSecondClickListener implements View.OnClickListener {
    final FinanceListFragment owner;

    CrossExchangeSecondClickListener(FinanceListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bd = new Bundle();
        bd.putString("FunctionType", "EventManager");
        bd.putString("FunctionEvent", "CrossExchangeV2");
        Bundle bdConfig = new Bundle();
        bdConfig.putParcelableArrayList("ItemSet", this.owner.stockItems);
        bdConfig.putString("MarketType", this.owner.marketType);
        bdConfig.putString("FunctionName", this.owner.config.getString("FunctionName"));
        bd.putBundle("Config", bdConfig);
        this.owner.host.restoreState(bd);
    }
}
