/*
 * Handles the order-confirm dialog. It first re-enables ordering. Within the trade utility's
 * interval it only resets the flags. Otherwise, guarded by the busy flag, it chooses how the trade
 * password is supplied before sendOrder. With password mode 1 it reuses a stored password if a
 * marker entry exists, and asks for one if not. In other modes it shows the password hint dialog
 * when the CA password setting is non-zero, and sends directly otherwise.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.setup.TradeUtility;

class HideTradeDialogListener2 implements DialogInterface.OnClickListener {

    final FuturesOrderFragment3 screen;

    HideTradeDialogListener2(FuturesOrderFragment3 screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        screen.canOrder = true;

        if (TradeUtility.getInstance().isWithinInterval()) {
            screen.resetFlags();
        } else if (!screen.busy) {
            // busy blocks a second tap from starting another submission. This method sets it but
            // never clears it.
            screen.busy = true;
            int securityMode = screen.tpParameters.getTPwd();
            if (securityMode != 1) {
                if (screen.tpParameters.getCaPwd() != 0) {
                    screen.showTransactionPasswordHintDialog();
                } else {
                    screen.sendOrder();
                }
            } else {
                String key = SecurityUtil.buildKey("HideTradeDialog", screen.userGroup.getCurrentUser().getId());
                // The entry under this key only signals that a saved password exists. The password
                // bytes are read under a separate key built from the same user id, then decoded
                // before sending.
                if (CertManager.getStoredBytes(screen.activity, key) != null) {
                    byte[] data = CertManager.getStoredBytes(screen.activity, SecurityUtil.buildKey("", screen.userGroup.getCurrentUser().getId()));
                    screen.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(data));
                    screen.sendOrder();
                } else {
                    screen.showTpPasswordDialog();
                }
            }
        }

    }



}
