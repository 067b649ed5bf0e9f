/*
 * Handles the query button. An empty item code, or one equal to the current item's code without
 * its suffix, opens the @QRYGSTK menu for the current market; any other code goes to
 * onItemCodeEntered.
 */
package com.drateto.trade.order;

import android.text.TextUtils;
import android.view.View;

import com.drateto.securities.object.UserGroup;
import com.drateto.variable.utility.ConfigLoader;

class QueryClickListener implements View.OnClickListener {
    final GoOrderFragment fragment;
    QueryClickListener(GoOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConfigLoader.hideKeyboardFor(fragment.activity, v);

        String itemInput = fragment.itemCodeInput.getText().toString();
        String lastItem = "";
        // The comparison code drops everything from the first dot on, so "ABC.X" becomes "ABC";
        // with no current item or code it stays empty.
        if(fragment.stkItem != null && fragment.stkItem.code != null) {
            if(fragment.stkItem.code.contains("."))
                lastItem = fragment.stkItem.code.substring(0, fragment.stkItem.code.indexOf("."));
            else
                lastItem = fragment.stkItem.code;
        }

        if (TextUtils.isEmpty(itemInput) || itemInput.equals(lastItem)){
            UserGroup ug = UserGroup.getInstance();
            // Sets the UDI for index 2 from the GC current UDI before opening the menu, as the
            // depth query does.
            ug.getCurrentUserInfo().setCurrentUDI(2, ug.getCurrentUserInfo().getGCCurrentUDI());
            fragment.tradeUtility.openMenuItemWithCode(fragment.activity,
                    "@QRYGSTK",
                    fragment.orderListener,
                    2,
                    fragment.marketPosition);
        } else {
            fragment.onItemCodeEntered(itemInput);
        }
    }
}
