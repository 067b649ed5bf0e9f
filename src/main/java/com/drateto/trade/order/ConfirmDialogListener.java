/*
 * Confirm-button handler for the order dialog. It sends at once, sends with a stored password, or
 * opens one of two password dialogs. The busy flag guards the send against repeat taps.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.setup.TradeUtility;

/**
 * User confirmed the order dialog. Sends the order once, using the stored
 * transaction password when one is kept, or prompts for a password first
 * depending on {@link TPParameters}.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener{

    final EoOrderFragment fragment;

    ConfirmDialogListener(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Inside the interval nothing is sent and the flags are reset instead.
        if (TradeUtility.getInstance().isWithinInterval()) {
            fragment.resetFlags();
            return;
        }

        if (fragment.busy) {
            return;
        }

        // Set before every branch, the dialog branches included, so further taps return early
        // until busy is cleared again.
        fragment.busy = true;
        if (TPParameters.getInstance().getTPwd() == 1 && fragment.accInfo.isTradePasswordEnabled()) {
            String tradeDialogKey = SecurityUtil.buildPathKey("HideTradeDialog", fragment.userGroup.getCurrentUser().getId());
            // A stored HideTradeDialog entry for the current user skips the prompt. The stored
            // TWPD bytes, decoded as trimmed UTF-8, become the trade password.
            if (CertManager.getStoredBytes(fragment.activity, tradeDialogKey) != null) {
                byte[] encodedTwpd = CertManager.getStoredBytes(fragment.activity, SecurityUtil.buildPathKey("TWPD", fragment.userGroup.getCurrentUser().getId()));
                fragment.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(encodedTwpd));
                fragment.sendOrder();
            } else {
                fragment.showTpPasswordDialog();
            }
        } else if (TPParameters.getInstance().getCaPwd() != 0) {
            fragment.showTransactionPasswordHintDialog();
        } else {
            fragment.sendOrder();
        }
    }
}
