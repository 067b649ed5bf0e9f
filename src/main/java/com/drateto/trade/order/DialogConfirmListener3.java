/*
 * Handles confirmation of an order dialog by deciding how the trade password is obtained before
 * submitting. Inside the trade interval it only resets flags. Otherwise it marks the fragment as
 * waiting and then does one of three things: it submits with a stored password, it opens a
 * password or hint dialog, or it submits directly. The choice depends on the fragment's
 * tpParameters and on what is stored for the current user.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.setup.TradeUtility;

class DialogConfirmListener3 implements DialogInterface.OnClickListener {
    final StopOrderFragment owner;

    DialogConfirmListener3(StopOrderFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // canSubmit is set first, on every path through the method.
        this.owner.canSubmit = true;
        if (TradeUtility.getInstance().isWithinInterval()) {
            this.owner.resetFlags();
        } else if (!this.owner.waiting) {
            this.owner.waiting = true;
            // For trade password mode 1: if a HideTradeDialog entry is stored for the current
            // user, the saved password is used without asking; otherwise the password dialog is
            // shown.
            if (this.owner.tpParameters.getTPwd() == 1) {
                String key = SecurityUtil.buildKey("HideTradeDialog", this.owner.userGroup.getCurrentUser().getId());
                if (CertManager.getStoredBytes(this.owner.activity, key) != null) {
                    // The password bytes are read under a second per-user key and decoded as
                    // trimmed UTF-8 into tradeInfo, and this happens before submitConfirmed runs.
                    byte[] storedBytes = CertManager.getStoredBytes(this.owner.activity, SecurityUtil.buildKey("", this.owner.userGroup.getCurrentUser().getId()));
                    this.owner.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(storedBytes));
                    this.owner.submitConfirmed();
                } else {
                    this.owner.showTpPasswordDialog();
                }
            } else if (this.owner.tpParameters.getCaPwd() != 0) {
                this.owner.showTransactionPasswordHintDialog();
            } else {
                this.owner.submitConfirmed();
            }
        }
    }
}
