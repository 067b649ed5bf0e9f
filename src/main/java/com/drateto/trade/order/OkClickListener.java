/*
 * Confirm-button handler that leads to processOrder and decides how the trade password is
 * supplied. It always sets checkingAccounts. Inside TradeUtility's interval it only resets flags.
 * Otherwise, if the fragment is not busy, it marks it busy and continues with a cached password, a
 * password dialog, or no prompt at all.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.setup.TradeUtility;

class OkClickListener implements DialogInterface.OnClickListener {
    final OptionOrderFragment5 owner;
    OkClickListener(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.checkingAccounts = true;
        if (TradeUtility.getInstance().isWithinInterval()) {
            owner.resetFlags();
        } else if (!owner.busy) {
            owner.busy = true;
            if (owner.tpParameters.getTPwd() == 1) {
                String hideKey = SecurityUtil.buildUserKey("HideTradeDialog", owner.userGroup.getUserInfo().getId());
                // A stored HideTradeDialog entry for this user id skips the dialog. The stored
                // TWPD bytes are decoded with FileStore.decodeUtf8Trimmed and used as the trade
                // password.
                if (CertManager.getStoredBytes(owner.activity, hideKey) != null) {
                    byte[] cachedPwd = CertManager.getStoredBytes(owner.activity, SecurityUtil.buildUserKey("TWPD", owner.userGroup.getUserInfo().getId()));
                    owner.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(cachedPwd));
                    owner.processOrder();
                } else {
                    owner.showTpPasswordDialog();
                }
            } else if (owner.tpParameters.getCaPwd() != 0) {
                owner.showTransactionPasswordHintDialog();
            } else {
                owner.processOrder();
            }
        }
    }
}
