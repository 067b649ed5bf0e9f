/*
 * Follows the same steps as QueryCodeClickListener but uses orderConfig's second prefix: it hides
 * the keyboard, copies getGCCurrentUDI into setCurrentUDI index 2, then opens the full menu item
 * with the page's listeners and marketPosition.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.securities.object.UserGroup;
import com.drateto.variable.utility.ConfigLoader;

class QuerySelectClickListener implements View.OnClickListener {
    final OrderFragment orderPage;

    QuerySelectClickListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onClick(View v) {
        ConfigLoader.hideKeyboardFor(orderPage.activity, v);
        String query = orderPage.orderConfig.getPrefixV2();
        UserGroup ug = UserGroup.getInstance();
        ug.getCurrentUserInfo().setCurrentUDI(2, ug.getCurrentUserInfo().getGCCurrentUDI());
        orderPage.tradeUtility.openMenuItemFull(orderPage.activity, query, orderPage.orderListener, 2, orderPage.setupListener, orderPage.marketPosition);
    }
}
