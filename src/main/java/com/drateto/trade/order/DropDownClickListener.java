/*
 * Reopens currencyPopup 10 pixels below currencyButton; dismissing first moves an open popup
 * rather than showing it twice, and nothing happens while it is null.
 */
package com.drateto.trade.order;

import android.view.View;

class DropDownClickListener implements View.OnClickListener {
    final OrderFragment orderPage;

    DropDownClickListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onClick(View v) {
        if (orderPage.currencyPopup != null) {
            orderPage.currencyPopup.dismiss();
            orderPage.currencyPopup.showAsDropDown(orderPage.currencyButton, 0, 10);
        }
    }
}
