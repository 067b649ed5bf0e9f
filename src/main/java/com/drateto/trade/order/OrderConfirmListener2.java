/*
 * Runs when the order confirmation dialog is accepted and decides how to submit the order. It
 * marks the order submit-ready, then either resets flags, asks for a password, or sends the order.
 * The pendingConfirm flag blocks a second submission until it is cleared elsewhere.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.setup.TradeUtility;

class OrderConfirmListener2 implements DialogInterface.OnClickListener {
    final FuturesTouchOrder order;

    OrderConfirmListener2(FuturesTouchOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.order.submitReady = true;
        // When TradeUtility reports isWithinInterval, the flags are reset and nothing is sent.
        if (TradeUtility.getInstance().isWithinInterval()) {
            this.order.resetFlags();
        } else if (!this.order.pendingConfirm) {
            this.order.pendingConfirm = true;
            String HideTradeDialog;
            byte[] tpByte;
            // When kpParam is 1, a stored per-user value decides the path: if it is missing, the
            // password dialog is shown and the method returns.
            if (this.order.tpParameters.getKpParam() == 1) {
                HideTradeDialog = SecurityUtil.buildUserKey("HideTradeDialog", this.order.userGroup.getCurrentUser().getId());
                if (CertManager.getStoredBytes(this.order.activity, HideTradeDialog) == null) {
                    this.order.showTpPasswordDialog();
                    return;
                }
                // Otherwise the stored bytes under another per-user key are decoded as trimmed
                // UTF-8, set as the trade password, and the order is sent.
                tpByte = CertManager.getStoredBytes(this.order.activity, SecurityUtil.buildUserKey("", this.order.userGroup.getCurrentUser().getId()));
                this.order.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(tpByte));
                this.order.sendOrder();
            } else if (this.order.tpParameters.getCaPwd() != 0) {
                this.order.showTransactionPasswordHintDialog();
            } else {
                this.order.sendOrder();
            }
        }
    }
}
