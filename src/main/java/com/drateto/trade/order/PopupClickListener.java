/*
 * Reopens marketPopup 10 pixels below marketButton; dismissing first moves an open popup instead
 * of stacking it, and a null popup is ignored.
 */
package com.drateto.trade.order;

import android.view.View;

class PopupClickListener implements View.OnClickListener {
    final OrderFragment orderPage;

    PopupClickListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onClick(View v) {
        if (orderPage.marketPopup != null) {
            orderPage.marketPopup.dismiss();
            orderPage.marketPopup.showAsDropDown(orderPage.marketButton, 0, 10);
        }
    }
}
