package com.drateto.trade.order;

import android.view.View;

import com.drateto.securities.object.UserGroup;
import com.drateto.variable.utility.ConfigLoader;

class StockQueryListener implements View.OnClickListener {
    final GoOrderFragment fragment;
    StockQueryListener(GoOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConfigLoader.hideKeyboardFor(fragment.activity, v);

        // Queries the stock menu code held by tradeSetup (prefix V1), not the typed input, with the
        // setup listener and the current market.
        String itemInput = fragment.tradeSetup.getPrefixV1();

        UserGroup ug = UserGroup.getInstance();
        // State 2 is set before the query, as in the other query listeners.
        ug.getCurrentUserInfo().setCurrentUDI(2, ug.getCurrentUserInfo().getGCCurrentUDI());

        fragment.tradeUtility.openMenuItemFull(fragment.activity,
                itemInput,
                fragment.orderListener,
                2,
                fragment.setupListener,
                fragment.marketPosition);
    }
}
