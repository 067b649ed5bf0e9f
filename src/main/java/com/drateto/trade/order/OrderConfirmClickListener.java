/*
 * Handles order confirmation: it sets canSubmit, then calls resetFlags when TradeUtility reports
 * isWithinInterval; otherwise, if busy is not already set, it sets busy and chooses how the order
 * goes out. When getTPwd is 1, a stored entry leads to sendOrder with a stored certificate value,
 * and without one the TP password dialog appears. Otherwise a nonzero getCaPwd shows the
 * transaction password hint dialog, and zero sends at once.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.setup.TradeUtility;

class OrderConfirmClickListener implements DialogInterface.OnClickListener {

    final FuturesOrderFragment owner;

    OrderConfirmClickListener(FuturesOrderFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.canSubmit = true;
        if (TradeUtility.getInstance().isWithinInterval()) {
            owner.resetFlags();
        } else if (!owner.busy) {
            owner.busy = true;
            if (owner.tpParameters.getTPwd() == 1) {
                // A stored entry lets the order go out without asking again
                String item = SecurityUtil.buildKey("HideTradeDialog", owner.userGroup.getCurrentUser().getID());
                if (CertManager.getStoredBytes(owner.activity, item) != null) {
                    String record = SecurityUtil.buildKey("",
                            owner.userGroup.getCurrentUser().getID());
                    byte[] val = CertManager.getStoredBytes(owner.activity, record);
                    // The stored bytes, passed through FileStore.decodeUtf8Trimmed, become
                    // tradeInfo's cert before sendOrder runs.
                    owner.tradeInfo.setCert(FileStore.decodeUtf8Trimmed(val));
                    owner.sendOrder();
                } else {
                    owner.showTpPasswordDialog();
                }
            } else {
                if (owner.tpParameters.getCaPwd() != 0) {
                    owner.showTransactionPasswordHintDialog();
                } else {
                    owner.sendOrder();
                }
            }
        }
    }
}
