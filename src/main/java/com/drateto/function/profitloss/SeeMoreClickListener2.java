/*
 * Opens the full dealer view when the list footer is tapped. It first notifies the grandparent
 * fragment with request code 1002, then builds an event bundle carrying the stock id, stock item,
 * function id and see-more flag and hands it to the host's restoreState.
 */
package com.drateto.function.profitloss;

import android.os.Bundle;
import android.view.View;

class SeeMoreClickListener2 implements View.OnClickListener {
    final SpDealerFragment owner;

    SeeMoreClickListener2(SpDealerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getParentFragment().getParentFragment().onActivityResult(1002, 0, null);

        Bundle bundle = new Bundle();
        bundle.putString("FunctionEvent", "NewStockDetail_NativeSpBroker");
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
};
