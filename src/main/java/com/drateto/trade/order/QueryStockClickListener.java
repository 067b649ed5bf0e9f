/*
 * Looks up the item typed in itemIdInput2, or opens a menu item when the field is empty.
 */
package com.drateto.trade.order;

import android.text.TextUtils;
import android.view.View;

import com.drateto.securities.object.UserGroup;
import com.drateto.variable.utility.ConfigLoader;

class QueryStockClickListener implements View.OnClickListener {
    final OrderFragment orderPage;

    QueryStockClickListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onClick(View v) {
        ConfigLoader.hideKeyboardFor(orderPage.activity, v);
        String itemId = orderPage.itemIdInput2.getText().toString();
        // Empty input sets UDI index 2 from getGCCurrentUDI and opens the "@QRYGSTK" menu item
        // with orderListener and marketPosition; any non-empty text, even spaces, goes straight to
        // queryItem.
        if (TextUtils.isEmpty(itemId)) {
            UserGroup ug = UserGroup.getInstance();
            ug.getCurrentUserInfo().setCurrentUDI(2, ug.getCurrentUserInfo().getGCCurrentUDI());
            orderPage.tradeUtility.openMenuItemWithCode(orderPage.activity, "@QRYGSTK", orderPage.orderListener, 2, orderPage.marketPosition);
        } else {
            orderPage.queryItem(itemId);
        }
    }
}
