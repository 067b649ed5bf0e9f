/*
 * On click, asks the grandparent fragment to handle request 1002 and then has the host open the
 * corporate detail screen. The host gets an event name, a function type and a Config bundle
 * holding the stock id, stock item, function id and navigation flags.
 */
package com.drateto.function.profitloss;

import android.os.Bundle;
import android.view.View;

class CorpDetailClickListener implements View.OnClickListener {
    final WCorpFragment owner;

    CorpDetailClickListener(WCorpFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The fragment must sit two levels deep. If either getParentFragment call returns null,
        // the call chain throws before any bundle is built.
        owner.getParentFragment().getParentFragment().onActivityResult(1002, 0, null);
        Bundle bundle = new Bundle();
        bundle.putString("FunctionEvent", "NewStockDetail_NativeSpCorp");
        bundle.putString("FunctionType", "EventManager");
        Bundle config = new Bundle();
        config.putString("stkID", owner.stkId);
        config.putParcelable("stkItem", owner.stockItem);
        config.putBoolean("isSeeMore", true);
        config.putBoolean("NewStockDetail", false);
        config.putBoolean("back", true);
        config.putString("fun_id", owner.funId);
        bundle.putBundle("Config", config);
        owner.host.restoreState(bundle);
    }
}
