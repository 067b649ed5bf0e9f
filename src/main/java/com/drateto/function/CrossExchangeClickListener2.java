package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class CrossExchangeClickListener2 implements View.OnClickListener {
    final FinanceListManagerFragment2 fragment;

    CrossExchangeClickListener2(FinanceListManagerFragment2 financeListManagerFragment) {
        this.fragment = financeListManagerFragment;
    }

    @Override
    public void onClick(View v) {
        // firstLoad is cleared before the host is asked to change state, so later readers of the
        // flag see false.
        this.fragment.firstLoad = false;
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "CrossExchangeV2");
        Bundle bndle = new Bundle();
        bndle.putParcelableArrayList("ItemSet", this.fragment.items);
        // MarketType and FunctionName come from the fragment's own config bundle, so the event
        // gets the same context values.
        bndle.putString("MarketType", this.fragment.config.getString("MarketType"));
        bndle.putString("FunctionName", this.fragment.config.getString("FunctionName"));
        bndle.putString("InternationalGroupCode", this.fragment.selectedMarketCode);
        bundle.putBundle("Config", bndle);
        this.fragment.host.restoreState(bundle);
    }
}
