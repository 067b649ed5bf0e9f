/*
 * Receives forward results from web pages, and only StockOrder leads to any action. The message is
 * wrapped in an Intent under "sodata", the frame switches to tab 0, and the Intent is passed to
 * the current fragment as onActivityResult(100, 100). An AbstractOrderFragment then also gets
 * loadForwardData when the message is non-empty.
 */
package com.drateto.trade.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.drateto.securities.model.ForwardId;
import com.drateto.trade.view.ForwardIdCallback;

class OrderWebPageListener implements ForwardIdCallback {
    final NewOrderFrame frame;

    OrderWebPageListener(NewOrderFrame newOrderFrame) {
        this.frame = newOrderFrame;
    }

    @Override
    public void onForwardResult(ForwardId forwardId, String message) {
        if (forwardId == ForwardId.StockOrder) {
            Intent intent = new Intent();
            intent.putExtra("sodata", message);
            // Tab 0 is selected before getCurrentFragment is read. A null current fragment would
            // throw at onActivityResult.
            this.frame.switchToTab(0);
            Fragment currentFragment = this.frame.getCurrentFragment();
            currentFragment.onActivityResult(100, 100, intent);
            // Both paths reach an AbstractOrderFragment: first through the "sodata" extra, then
            // through loadForwardData, which runs only when the message is non-empty.
            if ((currentFragment instanceof AbstractOrderFragment) && !TextUtils.isEmpty(message)) {
                ((AbstractOrderFragment) currentFragment).loadForwardData(message);
            }
        } else if (forwardId != ForwardId.StockDayTradeOrder && forwardId != ForwardId.FuturesOptionsOrder
                && forwardId != ForwardId.SubBrokerageOrder && forwardId != ForwardId.OverseasFuturesOrder
                && forwardId != ForwardId.OverseasFuturesOrder && forwardId == ForwardId.StockQuotation) {
            // Other forward targets need no action here
        }
    }
}
