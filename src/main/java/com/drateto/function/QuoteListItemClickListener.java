/*
 * Row click handler that builds an action bundle and hands it to the host for navigation. The
 * bundle holds FunctionType EventManager, a FunctionEvent and a nested Config bundle. The branch
 * follows the same pendingRefresh flag the adapter uses. In array mode a click opens either a
 * trade kind list or a finance list for the clicked market code. In refresh mode it opens stock
 * detail with the whole item list and the clicked position.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class QuoteListItemClickListener implements AdapterView.OnItemClickListener {
    final QuoteListFragment fragment;

    QuoteListItemClickListener(QuoteListFragment quoteListFragment) {
        this.fragment = quoteListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle actionConfig;
        Bundle config;
        if (!this.fragment.pendingRefresh.booleanValue()) {
            // Trade mode passes IsTrade on and copies TargetEventTypeName only when this
            // fragment's own config has it.
            if (this.fragment.isTrade) {
                actionConfig = new Bundle();
                actionConfig.putString("FunctionType", "EventManager");
                config = new Bundle();
                config.putString("MarketType", this.fragment.stockCodes[position]);
                config.putString("FunctionName", this.fragment.stockNames[position]);
                config.putBoolean("IsTrade", this.fragment.isTrade);
                if (this.fragment.config.containsKey("TargetEventTypeName")) {
                    config.putString("TargetEventTypeName", this.fragment.config.getString("TargetEventTypeName"));
                }
                actionConfig.putString("FunctionEvent", "TypeQuoteListFrameKind");
                actionConfig.putBundle("Config", config);
                // Without a target fragment the host restores state from the bundle; with one, the
                // bundle goes to addFragment together with the target fragment and its request
                // code.
                if (this.fragment.getTargetFragment() == null) {
                    this.fragment.host.restoreState(actionConfig);
                    return;
                } else {
                    this.fragment.host.addFragment(actionConfig, this.fragment.getTargetRequestCode(), this.fragment.getTargetFragment());
                    return;
                }
            }
            actionConfig = new Bundle();
            actionConfig.putString("FunctionType", "EventManager");
            config = new Bundle();
            config.putString("MarketType", this.fragment.stockCodes[position]);
            config.putString("FunctionName", this.fragment.stockNames[position]);
            // The market code sets at most one quote flag: 09 sets isHKQuote, CN sets isCNQuote
            // and US sets isUSQuote; a null or any other code sets none.
            if (this.fragment.marketType != null) {
                if (this.fragment.marketType.equals("09")) {
                    config.putBoolean("isHKQuote", true);
                } else if (this.fragment.marketType.equals("CN")) {
                    config.putBoolean("isCNQuote", true);
                } else if (this.fragment.marketType.equals("US")) {
                    config.putBoolean("isUSQuote", true);
                }
            }
            actionConfig.putString("FunctionEvent", "FinanceListManager");
            actionConfig.putBundle("Config", config);
            this.fragment.host.restoreState(actionConfig);
        } else {
            actionConfig = new Bundle();
            actionConfig.putString("FunctionType", "EventManager");
            actionConfig.putString("FunctionEvent", "StockDetail");
            config = new Bundle();
            // The whole item list goes in as a parcelable ArrayList, with the clicked index
            // alongside it.
            config.putParcelableArrayList("ItemSet", this.fragment.quoteResult.items);
            config.putInt("ItemPosition", position);
            actionConfig.putBundle("Config", config);
            this.fragment.host.restoreState(actionConfig);
        }
    }
}
