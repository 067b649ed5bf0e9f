/*
 * Runs the stop-order page's work on this handler's thread, choosing one page action per message
 * code. Codes 0, 1, 4, 5 and 6 first show the DATA_LOAD status, then start a request or pass on a
 * title. Codes 2, 3, 10 and 11 each call one page method, 7 sends an order for pendingTelegramKey,
 * and 9 clears the form. Any other code, including 8, does nothing.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

class OrderMessageHandler10 extends Handler {
    final FoStopOrderPage owner;

    OrderMessageHandler10(FoStopOrderPage owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.owner.showStatus(this.owner.accInfo.getMessage("DATA_LOAD"));
                this.owner.requestQuote();
                return;
            case 1:
                this.owner.showStatus(this.owner.accInfo.getMessage("DATA_LOAD"));
                // The title is productCode3 followed by the current record's label, with a leading
                // "*" when bestFiveEnabled.
                String sT = this.owner.productCode + this.owner.currentStopRecord.code;
                if (this.owner.bestFiveEnabled) {
                    sT = "*" + sT;
                }
                FoStopOrderPage.access$5900(this.owner, sT);
                return;
            case 2:
                this.owner.showBestFive();
                return;
            case 3:
                this.owner.refreshPriceViews();
                return;
            case 4:
                this.owner.showStatus(this.owner.accInfo.getMessage("DATA_LOAD"));
                this.owner.requestPending();
                return;
            case 5:
                this.owner.showStatus(this.owner.accInfo.getMessage("DATA_LOAD"));
                this.owner.requestOptionPrice();
                return;
            case 6:
                this.owner.showStatus(this.owner.accInfo.getMessage("DATA_LOAD"));
                // Code 6 uses pendingTelegramKey as the title. TradeMessageHandler fills in this
                // key before it posts code 6 to the page's uiHandler. The same "*" prefix rule as
                // code 1 applies.
                String sT2 = this.owner.pendingTelegramKey;
                if (this.owner.bestFiveEnabled) {
                    sT2 = "*" + sT2;
                }
                FoStopOrderPage.access$5900(this.owner, sT2);
                return;
            case 7:
                // Code 7 needs pendingTelegramKey to be set already, for example by
                // TradeMessageHandler.
                this.owner.sendOrderRequest(this.owner.pendingTelegramKey);
                return;
            case 9:
                // Flags, the item label and the form are reset in that order.
                this.owner.resetFlags();
                this.owner.tvItem.setText("");
                this.owner.resetForm();
                return;
            case 10:
                this.owner.validateAndSubmit();
                return;
            case 11:
                this.owner.updateForMode();
                return;
            default:
                return;
        }
    }
}
