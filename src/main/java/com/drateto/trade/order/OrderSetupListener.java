/*
 * Setup callback for the order page: success sends message 3 to uiHandler, while failure saves
 * lastRequestText and the selected market index in the static fields pendingItemId and
 * pendingMarketIndex.
 */
package com.drateto.trade.order;

import com.drateto.trade.setup.SetupListener;

class OrderSetupListener implements SetupListener {
    final OrderFragment orderPage;

    OrderSetupListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onSuccess() {
        orderPage.uiHandler.sendEmptyMessage(3);
    }

    @Override
    public void onFailure() {
        OrderFragment.pendingItemId = orderPage.lastRequestText;
        OrderFragment.pendingMarketIndex = orderPage.selectedMarketIndex();
    }
}
