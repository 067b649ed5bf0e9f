/*
 * Maps message codes sent to this handler onto steps of the option order screen: data loading,
 * symbol queries, price display, popup options, form reset and order submission. Code 5 and any
 * code not listed do nothing beyond the base handler.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

class OrderMessageHandler6 extends Handler {
    final OptionOrderFragment4 owner;

    OrderMessageHandler6(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    public void handleMessage(final Message message) {
        super.handleMessage(message);
        // Code 0 shows the data-loading status before it requests the stock query.
        if (message.what == 0) {
            owner.showStatus(owner.accInfo.getText("DATA_LOAD"));
            owner.requestStockQuery();
            return;
        }
        // Code 1 fills the form from the request only when fromAccounts is set, then queries using
        // the symbol built from the form.
        if (message.what == 1) {
            if (owner.fromAccounts) {
                owner.fillFormFromRequest();
            }
            final String symbolCode = owner.buildOrderSymbol();
            owner.requestStockByCode(symbolCode);
            return;
        }
        // Codes 2 and 3 both refresh priceDetailView with stkItem, after showing the best five or
        // after filling the price. The view may be null.
        if (message.what == 2) {
            owner.showBestFive();
            if (owner.priceDetailView != null) {
                owner.priceDetailView.setItemInfo(owner.stkItem, null);
            }
        } else if (message.what == 3) {
            owner.fillPriceFromItem();
            if (owner.priceDetailView != null) {
                owner.priceDetailView.setItemInfo(owner.stkItem, null);
            }
        } else {
            if (message.what == 4) {
                owner.showStatus(owner.accInfo.getText("DATA_LOAD"));
                owner.requestGetFile();
                return;
            }
            // Code 6 requests the popup options only while configLines is still null, so a repeat
            // after the config has loaded does nothing.
            if (message.what == 6) {
                if (owner.configLines == null) {
                    owner.requestPopupOptions();
                    return;
                }
            } else if (message.what == 7) {
                owner.applyDefaultMode();
            } else {
                if (message.what == 8) {
                    final String symbolCode2 = owner.buildOrderSymbol();
                    owner.queryByCode(symbolCode2);
                    return;
                }
                // Code 9 clears the form first and then the flags.
                if (message.what == 9) {
                    owner.resetForm();
                    owner.resetFlags();
                    return;
                }
                // Code 10 submits the order. QueryCallback sends this code after its query either
                // answers or times out.
                if (message.what == 10) {
                    owner.submitOrder();
                    return;
                }
            }
        }
    }
}
