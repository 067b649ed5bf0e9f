/*
 * Handles the confirm button of the order dialog by deciding how the trade password is supplied
 * before sendOrder runs. When getTPwd is 1, a stored per-user "HideTradeDialog" entry means the
 * stored password is decoded and used at once; without it, the password dialog opens. A nonzero
 * getCaPwd shows the hint dialog instead. With neither setting, the order is sent directly.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

class ConfirmClickListener6 implements DialogInterface.OnClickListener {

    final OrderFragment3 fragment;

    ConfirmClickListener6(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // busy is set before any branch, so repeated clicks return here until something
        // clears it.
        if (this.fragment.busy) {
            return;
        }
        this.fragment.busy = true;

        if (TPParameters.getInstance().getTPwd() == 1) {
            String hideKey = SecurityUtil.buildKey("HideTradeDialog",
                    this.fragment.userGroup.getCurrentUserInfo().getUserId());
            // Only the presence of the hide entry is checked, not its contents, and both keys are
            // built from the current user id, so each user has their own entries.
            if (CertManager.getStoredBytes(this.fragment.activity, hideKey) != null) {
                byte[] pwdBytes = CertManager.getStoredBytes(this.fragment.activity,
                        SecurityUtil.buildKey("TWPD",
                                this.fragment.userGroup.getCurrentUserInfo().getUserId()));
                // The decoded password goes into tradeInfo before sendOrder, so the order is sent
                // with it.
                this.fragment.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(pwdBytes));
                this.fragment.sendOrder();
            } else {
                this.fragment.showTpPasswordDialog();
            }
        } else if (TPParameters.getInstance().getCaPwd() != 0) {
            this.fragment.showTransactionPasswordHintDialog();
        } else {
            this.fragment.sendOrder();
        }
    }
}
