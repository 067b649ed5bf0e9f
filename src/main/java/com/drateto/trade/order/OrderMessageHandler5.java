/*
 * Runs the order screen's UI steps on the handler's thread, one step for each message code from 0
 * to 10; any other code does nothing. Most codes call a single method on FuturesOrderFragment3.
 * Code 3 finishes loading a product: it restores saved order state or applies arguments, then
 * shows any category2 message. After that it either fills the price detail view or requests ticks,
 * and it always ends by calling notifyDismiss.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

/**
 * 處理多種 UI 更新事件的 Handler。
 */
class OrderMessageHandler5 extends Handler {

    final FuturesOrderFragment3 owner;

    OrderMessageHandler5(FuturesOrderFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            this.owner.sendStockRequest();
        } else if (msg.what == 1) {
            this.owner.queryStock(this.owner.buildOrderInfoText());
        } else if (msg.what == 2) {
            this.owner.showBestFive();
            this.owner.priceDetailView.setItemInfo(this.owner.stkItem, null);
        } else if (msg.what == 3) {
            // When an order is pending, the best five are shown and, if state was restored, the
            // saved price, price type and seek bar position are put back. Both flags are then
            // cleared, so this restore happens only once.
            if (this.owner.orderPending) {
                this.owner.showBestFive();
                if (this.owner.restoredState) {
                    this.owner.priceInput.setText(this.owner.savedOrderPrice);
                    this.owner.setPriceType(this.owner.savedPriceType);
                    // priceSeekBar can be null here, so the bar is moved only when it exists.
                    if (this.owner.priceSeekBar != null) {
                        this.owner.priceSeekBar.setProgressByPrice(this.owner.savedOrderPrice);
                    }
                }
                this.owner.orderPending = false;
                this.owner.restoredState = false;
            } else {
                // Otherwise arguments are applied when fromArgs is set, the price is refreshed and
                // the mode radio group is re-enabled.
                if (this.owner.fromArgs) {
                    this.owner.restoreFromArguments();
                }
                this.owner.refreshPrice();
                ((RadioGroup) this.owner.rootView.findViewById(TradeViewIds.SRG_MODE)).setEnabled(true);
            }
            if (this.owner.stkItem != null && !TextUtils.isEmpty(this.owner.stkItem.category2)) {
                this.owner.showErrorMessage(this.owner.stkItem.category2);
            }
            // Ticks are requested only for a loaded item without extraRows. A null item, or one
            // that already has extraRows, goes straight to the detail view.
            if (this.owner.stkItem == null || this.owner.stkItem.extraRows != null) {
                this.owner.priceDetailView.setItemInfo(this.owner.stkItem, null);
            } else {
                this.owner.requestTick();
            }
            this.owner.notifyDismiss();
        } else if (msg.what == 4) {
            // Codes 4 and 5 request their data only while monthLines or limitLines is still null,
            // so repeated messages do not repeat the request. For code 5, limitFileRequested is
            // set before the popup request is sent.
            if (this.owner.monthLines == null) {
                this.owner.sendFutureRequest();
            }
        } else if (msg.what == 5) {
            if (this.owner.limitLines == null) {
                this.owner.limitFileRequested = true;
                this.owner.sendPopupRequest();
            }
        } else if (msg.what == 6) {
            this.owner.updateSpreadState();
        } else if (msg.what == 7) {
            // The product text is cleared only when an account code is present; the form and flags
            // are reset either way.
            if (!this.owner.accountCode.equals("")) {
                this.owner.productView.setText("");
            }
            this.owner.resetOrderForm();
            this.owner.resetFlags();
        } else if (msg.what == 8) {
            // Code 8 needs orderInfo, and in spread mode orderInfo2 as well, before the side is
            // set from the order text.
            if (this.owner.orderInfo != null && (!this.owner.isSpread || this.owner.orderInfo2 != null)) {
                this.owner.setBuySellByCode(this.owner.buildOrderInfoText());
                this.owner.priceDetailView.setItemInfo(this.owner.stkItem, null);
            }
        } else if (msg.what == 9) {
            this.owner.submitOrder();
        } else if (msg.what == 10) {
            this.owner.clearStockView();
        }
    }
}
