/*
 * On click, opens the CrossExchangeV2 screen through host.restoreState, passing the current stock
 * items, market type and configured FunctionName in Config.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class CrossExchangeClickListener3 implements View.OnClickListener {
    final FinanceListFragment owner;

    CrossExchangeClickListener3(FinanceListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bd = new Bundle();
        bd.putString("FunctionType", "EventManager");
        bd.putString("FunctionEvent", "CrossExchangeV2");
        Bundle bdConfig = new Bundle();
        // The whole stockItems list goes as ItemSet with no item position.
        bdConfig.putParcelableArrayList("ItemSet", this.owner.stockItems);
        bdConfig.putString("MarketType", this.owner.marketType);
        bdConfig.putString("FunctionName", this.owner.config.getString("FunctionName"));
        bd.putBundle("Config", bdConfig);
        // restoreState receives the outer bundle, whose FunctionType and FunctionEvent choose the
        // screen and whose Config carries the data.
        this.owner.host.restoreState(bd);
    }
}
