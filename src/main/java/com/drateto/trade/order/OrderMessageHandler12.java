/*
 * Runs the fragment's stock workflow from numbered messages, all working on state held in the
 * fragment. Message 0 queries the static stockCode. Message 1 fills the form from stockInfo.
 * Message 2 applies a loaded stkItem to the price display, best-five popup, subscription and tick
 * table. Message 3 clears the form and flags. Message 5 redraws prices from stkItem. Message 6
 * shows the trade notice. Other codes, such as 4, fall through every branch and do nothing.
 * Senders must set stockInfo or stkItem before sending 1, 2 or 5.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.drateto.securities.object.TickType;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.trade.widget.BestFive;

class OrderMessageHandler12 extends Handler {

    final OrderFragment3 fragment;

    OrderMessageHandler12(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // With best-price display on, the current subscription is dropped before the new code
            // is queried.
            if (this.fragment.bestEnabled) {
                this.fragment.unsubscribeStock();
            }
            this.fragment.queryStockInfo(OrderFragment3.stockCode);

        } else if (msg.what == 1) {
            this.fragment.fillFormFromStock();
            boolean hasDeal = !TextUtils.isEmpty(this.fragment.stockInfo.status);
            // notifyDismiss runs here only when the stock has no status value.
            if (!hasDeal) {
                this.fragment.notifyDismiss();
            }

        } else if (msg.what == 2) {
            // Without a loaded stkItem, nothing is updated, but notifyDismiss below still runs.
            if (this.fragment.stkItem != null) {
                this.fragment.updatePriceDisplay(this.fragment.stkItem, false);
                this.fragment.restoreSavedInput();

                // A non-empty category2 is passed as text to showErrorMessage. Processing
                // continues afterwards.
                if (!TextUtils.isEmpty(this.fragment.stkItem.category2)) {
                    this.fragment.showErrorMessage(this.fragment.stkItem.category2);
                }

                if (this.fragment.bestEnabled) {
                    // The popup is refreshed only when a callback exists, but the subscription
                    // below is made whenever best display is enabled.
                    if (this.fragment.bestFiveCallback != null) {
                        this.fragment.bestFiveCallback.clear();
                        this.fragment.bestFivePopup.updateItem(
                                this.fragment.stkItem, BestFive.modeWarrant);
                    }
                    this.fragment.subscribeStock(this.fragment.stkItem);
                }

                // Tick loading uses the product code unless stkItem's marketType is one
                // of the mark groups.
                String futuresSuffix = this.fragment.stockInfo.productCode;
                if (this.fragment.stkItem != null &&
                        this.fragment.tpParameters.hasMarkGroup(this.fragment.stkItem.marketType)) {
                    futuresSuffix = this.fragment.stkItem.marketType;
                }

                // The same code selects both the tick table and its TickType.
                TickInfoUtil.getInstance().loadTicks(
                        futuresSuffix, this.fragment.stockInfo.tickRule,
                        TickType.fromCode(futuresSuffix));
                this.fragment.noOp();
                this.fragment.onPriceChanged();
            }
            this.fragment.notifyDismiss();

        } else if (msg.what == 3) {
            this.fragment.clearViewData();
            this.fragment.resetFlags();
            if (this.fragment.bestEnabled && this.fragment.bestFiveCallback != null) {
                this.fragment.bestFiveCallback.clear();
            }

        } else if (msg.what == 5) {
            if (this.fragment.bestFiveCallback != null) {
                // The popup refresh here depends only on the callback, not on bestEnabled.
                this.fragment.bestFivePopup.updateItem(
                        this.fragment.stkItem, BestFive.modeWarrant);
            }
            // Passing true marks this as a refresh, while message 2 passes false for the first
            // load.
            this.fragment.updatePriceDisplay(this.fragment.stkItem, true);

        } else if (msg.what == 6) {
            SecurityUtil.showTradeNotice(this.fragment.activity);
        }
    }
}
