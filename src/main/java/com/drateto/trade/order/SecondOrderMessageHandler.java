/*
 * Handler for FuturesOrderFragment2 that maps message codes 0 to 10 to order-screen steps, in the
 * same scheme as OrderMessageHandler4 plus updates to priceDetailView, and code 10 resets the
 * buy/sell selection. Code 3 completes a quote load: a product restore reapplies saved fields,
 * otherwise arguments and the price are refreshed; then any item error is shown and the detail
 * view gets the item or a tick request. Code 8 subscribes only once the needed legs exist, and 9
 * runs checkAndSubmit.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class SecondOrderMessageHandler extends Handler {

    final FuturesOrderFragment2 fragment;

    SecondOrderMessageHandler(FuturesOrderFragment2 futures_order_fragment2) {
        this.fragment = futures_order_fragment2;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            this.fragment.queryProduct();
        } else if (msg.what == 1) {
            this.fragment.queryItem(this.fragment.buildOrderTitle());
        } else if (msg.what == 2) {
            this.fragment.showBestFive();
            // The detail view is optional, so every update to it is behind a null check.
            if (this.fragment.priceDetailView != null) {
                this.fragment.priceDetailView.setItemInfo(this.fragment.stkItem, null);
            }
        } else if (msg.what == 3) {
            if (this.fragment.restoreProduct) {
                this.fragment.showBestFive();
                // Saved fields are applied and the mode group re-enabled only when restored is
                // set; both flags are cleared afterwards, so later loads take the else branch.
                if (this.fragment.restored) {
                    this.fragment.restoreFields();
                    this.fragment.rootView.findViewById(TradeViewIds.SRG_MODE).setEnabled(true);
                }
                this.fragment.restoreProduct = false;
                this.fragment.restored = false;
            } else {
                if (this.fragment.fromArgs) {
                    this.fragment.restoreFromData();
                }
                this.fragment.refreshPrice();
                ((RadioGroup) this.fragment.rootView.findViewById(TradeViewIds.SRG_MODE)).setEnabled(true);
            }
            if (this.fragment.stkItem != null) {
                if (!TextUtils.isEmpty(this.fragment.stkItem.errorMessage)) {
                    this.fragment.showMessage(this.fragment.stkItem.errorMessage);
                }
            }
            if (this.fragment.priceDetailView != null) {
                // With no item, or with extraRows present, the view is refreshed directly; an item
                // lacking extraRows leads to requestTick instead.
                if (this.fragment.stkItem == null || this.fragment.stkItem.extraRows != null) {
                    this.fragment.priceDetailView.setItemInfo(this.fragment.stkItem, null);
                } else {
                    this.fragment.requestTick();
                }
            }
            this.fragment.notifyDismiss();
        } else if (msg.what == 4) {
            // The futures list is queried only while accountIdMappings is still null.
            if (this.fragment.accountIdMappings == null) {
                this.fragment.queryFuturesList();
            }
        } else if (msg.what == 5) {
            // A null itemLimitLines means the popular list is not loaded; loadingItemLimits is set
            // before the query.
            if (this.fragment.itemLimitLines == null) {
                this.fragment.loadingItemLimits = true;
                this.fragment.queryPopularFutures();
            }
        } else if (msg.what == 6) {
            this.fragment.applyMarketPriceSetting();
        } else if (msg.what == 7) {
            if (!this.fragment.idCode.equals("")) {
                this.fragment.itemIdInput.setText("");
            }
            this.fragment.resetOrder();
            this.fragment.resetFlags();
        } else if (msg.what == 8) {
            // A spread needs both orderInfo and orderInfo2 before subscribing; a single order
            // needs only orderInfo.
            if (this.fragment.orderInfo != null && (!this.fragment.isSpread || this.fragment.orderInfo2 != null)) {
                this.fragment.subscribePush(this.fragment.buildOrderTitle());
                if (this.fragment.priceDetailView != null) {
                    this.fragment.priceDetailView.setItemInfo(this.fragment.stkItem, null);
                }
            }
        } else if (msg.what == 9) {
            this.fragment.checkAndSubmit();
        } else if (msg.what == 10) {
            this.fragment.resetBsSelection();
        }
    }
}
