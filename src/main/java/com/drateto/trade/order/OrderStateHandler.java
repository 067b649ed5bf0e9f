/*
 * Dispatches numbered messages to steps on OptionOrderFragment5. Codes 0 and 4 show DATA_LOAD and
 * request stock or option data. Codes 1 and 8 build the leg code and pass it on. Codes 2 and 3
 * refresh priceDetailView from stkItem, 6 requests settings, 7 applies them, 9 clears the form and
 * 10 checks the order. Code 5 and unknown codes do nothing.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

/**
 * Delegate handler: processes UI-level state transition messages.
 */
class OrderStateHandler extends Handler {
    final OptionOrderFragment5 owner;
    OrderStateHandler(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            owner.showStatus(owner.accInfo.getMessage("DATA_LOAD"));
            owner.requestStockTelegram();
        } else if (msg.what == 1) {
            // In accounts mode the form is filled from order data before the leg code is built from
            // it.
            if (owner.showAccounts) {
                // Filling the form first means buildLegCode reads the order data rather than stale
                // form values.
                owner.fillFromOrderData();
            }
            String code = owner.buildLegCode();
            owner.queryStock(code);
        } else if (msg.what == 2) {
            owner.showBestFive();
            owner.priceDetailView.setItemInfo(owner.stkItem, null);
        } else if (msg.what == 3) {
            owner.fillFromItem();
            owner.priceDetailView.setItemInfo(owner.stkItem, null);
        } else if (msg.what == 4) {
            owner.showStatus(owner.accInfo.getMessage("DATA_LOAD"));
            owner.requestOptionTelegram();
        } else if (msg.what == 6) {
            // DataLoadCallback2 sets settingsArray once a reply parses, so later 6 messages send
            // no request. A null Bundle or a closed connection leaves it null and allows a retry.
            if (owner.settingsArray == null) {
                owner.requestPopuTelegram();
            }
        } else if (msg.what == 7) {
            owner.applyItemSettings();
        } else if (msg.what == 8) {
            String code = owner.buildLegCode();
            OptionOrderFragment5.access$5900(owner, code);
        } else if (msg.what == 9) {
            owner.resetForm();
            owner.resetFlags();
        } else if (msg.what == 10) {
            owner.checkOrder();
        }
    }
}
