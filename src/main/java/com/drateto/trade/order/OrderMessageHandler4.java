/*
 * Handler that turns message codes 0 to 9 into steps of the futures order screen: requesting stock
 * info, querying and showing quotes, loading account and popup lists, applying a default,
 * resetting the form, subscribing to quotes and, for 9, submitting the order. ProductQueryCallback
 * sends code 9 to the fragment's uiHandler when its query ends. Code 3 finishes a quote load: it
 * either restores inputs kept for a watchlist return, or applies arguments and refreshes the
 * price; it then shows any item error and calls notifyDismiss.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class OrderMessageHandler4 extends Handler {

    final FuturesOrderFragment fragment;

    OrderMessageHandler4(FuturesOrderFragment futures_order_fragment) {
        this.fragment = futures_order_fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            this.fragment.requestStockInfo();
        } else if (msg.what == 1) {
            this.fragment.queryStock(this.fragment.buildProductKey());
        } else if (msg.what == 2) {
            this.fragment.showBestFive();
        } else if (msg.what == 3) {
            // fromWatchlist and restoredState are cleared after use, so this path serves only the
            // first quote load after they are set.
            if (this.fragment.fromWatchlist) {
                this.fragment.showBestFive();
                // Put back the inputs saved before the quote was reloaded
                if (this.fragment.restoredState) {
                    this.fragment.priceInput.setText(this.fragment.savedOrderPrice);
                    this.fragment.setPriceType(this.fragment.priceType);
                    this.fragment.setTimeInForce(this.fragment.priceType);
                    // The seek bar is optional; when present, it is moved to match the restored
                    // price.
                    if (this.fragment.priceSeekBar != null) {
                        this.fragment.priceSeekBar.setProgressByPrice(this.fragment.savedOrderPrice);
                    }
                }
                this.fragment.fromWatchlist = false;
                this.fragment.restoredState = false;
            } else {
                // Arguments are applied first when fromArgs is set, then the price view is
                // refreshed and the mode group re-enabled.
                if (this.fragment.fromArgs) {
                    this.fragment.restoreFromArgs();
                }
                this.fragment.updatePriceView();
                ((RadioGroup) this.fragment.rootView.findViewById(TradeViewIds.SRG_MODE)).setEnabled(true);
            }
            if (this.fragment.stkItem != null) {
                if (!TextUtils.isEmpty(this.fragment.stkItem.errorMessage)) {
                    this.fragment.showMessage(this.fragment.stkItem.errorMessage);
                }
            }
            this.fragment.notifyDismiss();
        } else if (msg.what == 4) {
            // The account list is requested only while not yet loaded, so a repeated code 4 does
            // not query again.
            if (this.fragment.accountList == null) {
                this.fragment.requestFutureList();
            }
        } else if (msg.what == 5) {
            // Code 5 checks idCodeTmp instead and sets flag8 before requesting the popup list.
            if (this.fragment.idCodeTmp == null) {
                this.fragment.flag8 = true;
                this.fragment.requestPopupList();
            }
        } else if (msg.what == 6) {
            this.fragment.applyDefaultTimeInForceOnly();
        } else if (msg.what == 7) {
            // The item id input is cleared only when idCode is non-empty; the form and flags are
            // reset in either case.
            if (!this.fragment.idCode.equals("")) {
                this.fragment.f_et_itemid.setText("");
            }
            this.fragment.resetForm();
            this.fragment.resetFlags();
        } else if (msg.what == 8) {
            // Subscription is skipped until a product code is set and frontMonthInfo exists.
            if (!TextUtils.isEmpty(this.fragment.f_prodCode_value) && this.fragment.frontMonthInfo != null) {
                this.fragment.sendQuoteSubscribe(this.fragment.buildProductKey());
            }
        } else if (msg.what == 9) {
            this.fragment.submitOrder();
        }
    }
}
