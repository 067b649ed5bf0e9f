/*
 * On click, hides the keyboard and opens the menu item named by tradeSetup's V2 prefix through
 * tradeUtility. It passes the order and setup listeners and the current market position.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.securities.object.UserGroup;
import com.drateto.variable.utility.ConfigLoader;

class DepthQueryListener implements View.OnClickListener {
    final GoOrderFragment fragment;
    DepthQueryListener(GoOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConfigLoader.hideKeyboardFor(fragment.activity, v);
        // Same as the stock query, but uses the depth menu code (prefix V2) from tradeSetup.
        String itemInput = fragment.tradeSetup.getPrefixV2();

        UserGroup ug = UserGroup.getInstance();
        // Sets the current UDI for index 2 from the user's GC current UDI before opening, matching
        // the 2 passed to openMenuItemFull.
        ug.getCurrentUserInfo().setCurrentUDI(2, ug.getCurrentUserInfo().getGCCurrentUDI());

        fragment.tradeUtility.openMenuItemFull(fragment.activity,
                itemInput,
                fragment.orderListener,
                2,
                fragment.setupListener,
                fragment.marketPosition);
    }
}
