/*
 * Confirm handler for an option order dialog that decides how the order goes out. Inside the
 * interval reported by TradeUtility it only resets the fragment's flags. Otherwise it sets busy
 * and then, depending on setup flag 14 and the trade and certificate password parameters, it takes
 * one of these paths: confirm by mode, prompt for a password, send with a stored password, or send
 * directly.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.setup.TradeUtility;

class DialogConfirmListener2 implements DialogInterface.OnClickListener {
    final OptionOrderFragment owner;

    DialogConfirmListener2(OptionOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (TradeUtility.getInstance().isWithinInterval()) {
            owner.resetFlags();
        } else if (!owner.busy) {
            owner.busy = true;
            if (((AbstractOrderFragment) owner).orderSetup == null || !((AbstractOrderFragment) owner).orderSetup.hasFlag(14)) {
                if (TPParameters.getInstance().getTPwd() != 1 || !owner.accInfo.isTradePasswordEnabled()) {
                    if (TPParameters.getInstance().getCaPwd() != 0) {
                        owner.showTransactionPasswordHintDialog();
                    } else {
                        owner.sendOrder();
                    }
                } else {
                    byte[] buf = CertManager.getStoredBytes(owner.activity, SecurityUtil.buildKey("HideTradeDialog", owner.userGroup.getCurrentUser().getId()));
                    // With no stored entry under the hide-dialog key, the user is asked for the
                    // trade password through a dialog, and nothing is sent here.
                    if (buf == null) {
                        owner.showTpPasswordDialog();
                        return;
                    }
                    // Otherwise the stored bytes are decoded as trimmed UTF-8 and set as the trade
                    // password before sending.
                    byte[] storedBytes = CertManager.getStoredBytes(owner.activity, SecurityUtil.buildKey("", owner.userGroup.getCurrentUser().getId()));
                    owner.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(storedBytes));
                    owner.sendOrder();
                }
            } else {
                owner.confirmByMode();
            }
        }
    }
}
