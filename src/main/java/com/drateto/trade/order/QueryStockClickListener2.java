/*
 * Handles the stock query button. It hides the keyboard first. With the item id field empty, it
 * opens the menu item with code "@QRYGSTK" for the selected market position and reports back
 * through orderListener. Otherwise it passes the typed text to onStockSelected.
 */
package com.drateto.trade.order;

import android.text.TextUtils;
import android.view.View;

import com.drateto.securities.object.UserGroup;
import com.drateto.variable.utility.ConfigLoader;

class QueryStockClickListener2 implements View.OnClickListener {

    final OrderFragment3 fragment;

    QueryStockClickListener2(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ConfigLoader.hideKeyboardFor(this.fragment.activity, view);
        String query = this.fragment.itemIdInput.getText().toString();

        if (TextUtils.isEmpty(query)) {
            UserGroup ug = UserGroup.getInstance();
            // The current UDI for slot 2 is set from the GC value before the menu opens, the same
            // step both submit listeners take.
            ug.getCurrentUserInfo().setCurrentUDI(2, ug.getCurrentUserInfo().getGCCurrentUDI());
            this.fragment.tradeUtility.openMenuItemWithCode(
                    this.fragment.activity,
                    "@QRYGSTK",
                    this.fragment.orderListener,
                    2,
                    this.fragment.marketSpinner.getSelectedItemPosition());
        } else {
            this.fragment.onStockSelected(query);
        }
    }
}
