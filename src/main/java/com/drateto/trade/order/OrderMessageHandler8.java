/*
 * Dispatches numbered messages to the fragment's loading, display and submit steps. Codes 0, 1, 4,
 * 5 and 6 first show the DATA_LOAD status and then start a quote, stock or option price request.
 * Codes 2 and 3 redraw the best-five and price views, 7 sends an order for lastCode, 9 clears the
 * form, 10 validates and submits, and 11 applies the mode layout. Any other code, 8 included, is
 * ignored.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

class OrderMessageHandler8 extends Handler {
    final StopOrderFragment owner;

    OrderMessageHandler8(StopOrderFragment fragment) {
        this.owner = fragment;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Cases 0 and 4 run identical steps.
            case 0:
                this.owner.showStatus(this.owner.accInfo.getMessage("DATA_LOAD"));
                this.owner.requestQuote();
                return;
            case 1:
                this.owner.showStatus(this.owner.accInfo.getMessage("DATA_LOAD"));
                // The stock code is the base product code followed by the selected entry's suffix.
                // When starred, a '*' is put in front, so code ABC with suffix 1 becomes *ABC1.
                String productCode = this.owner.productCode + this.owner.selected.suffix;
                if (this.owner.starred) {
                    productCode = "*" + productCode;
                }
                this.owner.queryStock(productCode);
                return;
            case 2:
                this.owner.showBestFive();
                return;
            case 3:
                this.owner.refreshPriceViews();
                return;
            case 4:
                this.owner.showStatus(this.owner.accInfo.getMessage("DATA_LOAD"));
                this.owner.requestQuote();
                return;
            case 5:
                this.owner.showStatus(this.owner.accInfo.getMessage("DATA_LOAD"));
                this.owner.requestOptionPrice();
                return;
            case 6:
                this.owner.showStatus(this.owner.accInfo.getMessage("DATA_LOAD"));
                // lastCode must already be built, as OrderResultHandler does before it sends
                // message 6.
                String lastCode = this.owner.lastCode;
                if (this.owner.starred) {
                    lastCode = "*" + lastCode;
                }
                this.owner.queryStock(lastCode);
                return;
            case 7:
                this.owner.sendOrderRequest(this.owner.lastCode);
                return;
            case 9:
                // Flags, the item text and then the form are cleared, in that order.
                this.owner.resetFlags();
                this.owner.itemText.setText("");
                this.owner.resetForm();
                return;
            case 10:
                this.owner.validateAndSubmit();
                return;
            case 11:
                this.owner.applyModeLayout();
                return;
            default:
                return;
        }
    }
}
