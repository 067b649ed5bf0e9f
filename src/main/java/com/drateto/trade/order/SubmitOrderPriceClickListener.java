/*
 * Hides the keyboard and opens a menu item named by the telegram from goSetup.getPrefixV2. It
 * passes along the fragment's order and setup listeners and the selected market position. Before
 * the item opens, the current UDI for slot 2 is set from the GC value.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.securities.object.UserGroup;
import com.drateto.variable.utility.ConfigLoader;

class SubmitOrderPriceClickListener implements View.OnClickListener {

    final OrderFragment3 fragment;

    SubmitOrderPriceClickListener(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ConfigLoader.hideKeyboardFor(this.fragment.activity, view);
        // This matches SubmitOrderClickListener except that the telegram comes from
        // getPrefixV2.
        String telegram = this.fragment.goSetup.getPrefixV2();
        UserGroup ug = UserGroup.getInstance();
        ug.getCurrentUserInfo().setCurrentUDI(2, ug.getCurrentUserInfo().getGCCurrentUDI());
        // The 2 here matches the slot set on the line above.
        this.fragment.tradeUtility.openMenuItemFull(
                this.fragment.activity,
                telegram,
                this.fragment.orderListener,
                2,
                this.fragment.setupListener,
                this.fragment.marketSpinner.getSelectedItemPosition());
    }
}
