/*
 * Handles the confirm button by taking one of four paths: confirmation by mode, sending the order
 * with a stored trade password, asking for that password, or showing a password hint. The first
 * click sets busy, and nothing here clears it, so later clicks return at once until other code
 * resets it.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final GoOrderFragment fragment;
    ConfirmClickListener(GoOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(fragment.busy)
            return;
        fragment.busy = true;

        // Flag 14 on orderSetup takes priority over both password settings; a null orderSetup
        // falls through to them.
        if(fragment.orderSetup != null && fragment.orderSetup.hasFlag(14))
            fragment.confirmByMode();
        else if(TPParameters.getInstance().getTPwd() == 1) {
            String hideTradeDialogKey = SecurityUtil.composeKey("HideTradeDialog", fragment.userGroup.getCurrentUserInfo().getId());
            // A value stored under the per-user HideTradeDialog key lets the order go out without
            // a prompt, using the bytes stored under the per-user TWPD key as the trade password.
            if(CertManager.getStoredBytes(fragment.activity, hideTradeDialogKey) != null) {
                String twPdKey = SecurityUtil.composeKey("TWPD", fragment.userGroup.getCurrentUserInfo().getId());
                byte[] twPds = CertManager.getStoredBytes(fragment.activity, twPdKey);
                String tradePasswordValue = FileStore.bytesToString(twPds);
                fragment.tradeInfo.setTradePassword(tradePasswordValue);
                fragment.sendOrder();
            } else
                fragment.showTpPasswordDialog();
        } else if(TPParameters.getInstance().getCaPwd() != 0)
            fragment.showTransactionPasswordHintDialog();
        else
            fragment.sendOrder();
    }
}
