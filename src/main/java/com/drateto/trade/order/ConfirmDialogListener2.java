/*
 * Button handler for the order confirmation dialog of OptionOrderFragment2. It first drops clicks
 * inside TradeUtility's interval and repeat clicks, then takes one route: confirmByMode when
 * orderSetup has flag 14. Otherwise, with getTPwd equal to 1 and the account's trade password
 * enabled, it uses a stored password or the password dialog. Failing that, it shows the hint
 * dialog when getCaPwd is nonzero, or calls sendOrder directly.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.setup.TradeUtility;

class ConfirmDialogListener2 implements DialogInterface.OnClickListener {
    /**
     * Guards against a second confirmation and routes the confirmed order
     * to sending, to a password dialog, or to sending with the password
     * stored on the device.
     */
    final OptionOrderFragment2 owner;

    ConfirmDialogListener2(OptionOrderFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This check comes before busy is read, so a click dropped here resets the flags and never
        // marks the fragment busy.
        if (TradeUtility.getInstance().isWithinInterval()) {
            this.owner.resetFlags();
            return;
        }
        // This listener sets busy but never clears it; a later confirmation passes only once busy
        // is false again.
        if (this.owner.busy) {
            return;
        }
        this.owner.busy = true;
        // A null orderSetup is handled like one without flag 14.
        if (((AbstractOrderFragment) this.owner).orderSetup == null || !((AbstractOrderFragment) this.owner).orderSetup.hasFlag(14)) {
            if (TPParameters.getInstance().getTPwd() == 1 && this.owner.accInfo.isTradePasswordEnabled()) {
                String certKey = SecurityUtil.buildKey("HideTradeDialog", this.owner.userGroup.getCurrentUser().getId());
                // Bytes stored under the HideTradeDialog key for the current user mean the
                // password dialog is skipped; the password is read from a second per-user key and
                // decoded before sending.
                if (CertManager.getStoredBytes(this.owner.activity, certKey) != null) {
                    byte[] certBytes = CertManager.getStoredBytes(this.owner.activity, SecurityUtil.buildKey("", this.owner.userGroup.getCurrentUser().getId()));
                    this.owner.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(certBytes));
                    this.owner.sendOrder();
                } else {
                    this.owner.showTpPasswordDialog();
                }
            } else if (TPParameters.getInstance().getCaPwd() != 0) {
                this.owner.showTransactionPasswordHintDialog();
            } else {
                this.owner.sendOrder();
            }
        } else {
            this.owner.confirmByMode();
        }
    }
}
