/*
 * Handles the order confirmation dialog by choosing how the order is authorised before it is sent.
 * It first allows resubmission and stops when TradeUtility reports isWithinInterval. The owner's
 * busy flag makes a second tap while busy do nothing. Without orderSetup flag 14 it picks a
 * password route from tpParameters; with that flag, confirmByMode decides.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.setup.TradeUtility;

/**
 * 委託確認對話框的監聽器，依設定決定是否需先輸入密碼再送出委託。
 */
class HideTradeDialogListener implements DialogInterface.OnClickListener {

    final FuturesOrderFragment2 owner;

    HideTradeDialogListener(FuturesOrderFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // canSubmit is set before any check, so it is true on every path out of this method.
        owner.canSubmit = true;
        if (TradeUtility.getInstance().isWithinInterval()) {
            owner.resetFlags();
            return;
        }
        // busy is set here and is not cleared by this method, so later taps return at once until
        // other code resets it.
        if (owner.busy) {
            return;
        }
        owner.busy = true;
        if (((AbstractOrderFragment) owner).orderSetup == null || !((AbstractOrderFragment) owner).orderSetup.hasFlag(14)) {
            // With TPwd 1, a stored entry under the key built from "HideTradeDialog" and the user
            // id lets the order go out without a prompt. In that case a second stored value,
            // decoded as trimmed UTF-8, is passed to setHideDialogValue first. With no stored
            // entry, the TP password dialog is shown instead.
            if (owner.tpParameters.getTPwd() == 1) {
                String storageKey = SecurityUtil.buildKey("HideTradeDialog", owner.userGroup.getUserInfo().getId());
                if (CertManager.getStoredBytes(owner.activity, storageKey) != null) {
                    byte[] token = CertManager.getStoredBytes(owner.activity, SecurityUtil.buildKey("", owner.userGroup.getUserInfo().getId()));
                    owner.tradeInfo.setHideDialogValue(FileStore.decodeUtf8Trimmed(token));
                    owner.sendOrder();
                } else {
                    owner.showTpPasswordDialog();
                }
            } else if (owner.tpParameters.getCaPwd() != 0) {
                owner.showTransactionPasswordHintDialog();
            } else {
                owner.sendOrder();
            }
            return;
        }
        owner.confirmByMode();
    }
}
