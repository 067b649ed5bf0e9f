/*
 * Confirms an order from a dialog. busy is set on the first tap, so later taps do nothing until
 * something resets it. The password settings from TPParameters then choose between submitting at
 * once, asking for the trade password, or showing a hint.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final OrderFragment orderPage;

    DialogConfirmListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // busy is never cleared here, so the page must reset it before another confirmation can
        // proceed.
        if (!orderPage.busy) {
            orderPage.busy = true;
            // With getTPwd() equal to 1, a stored HideTradeDialog entry for the current user lets
            // the stored TWPD bytes be decoded into tradeInfo as the trade password and the order
            // go straight to onOrderConfirmed; without the entry the password dialog is shown.
            if (TPParameters.getInstance().getTPwd() == 1) {
                String hidePrefKey = SecurityUtil.buildPrefKey("HideTradeDialog", orderPage.userGroup.getCurrentUserInfo().getUserId());
                byte[] hideTradeDialog = CertManager.getStoredBytes(orderPage.activity, hidePrefKey);

                if (hideTradeDialog != null) {
                    String twPrefKey = SecurityUtil.buildPrefKey("TWPD", orderPage.userGroup.getCurrentUserInfo().getUserId());
                    byte[] twBytes = CertManager.getStoredBytes(orderPage.activity, twPrefKey);
                    orderPage.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(twBytes));

                    orderPage.onOrderConfirmed();
                } else {
                    orderPage.showTpPasswordDialog();
                }
            } else if (TPParameters.getInstance().getCaPwd() == 0) {
                // Reached when getCaPwd() is 0: no password is asked for; any other value shows
                // the transaction-password hint instead.
                orderPage.onOrderConfirmed();
            } else {
                orderPage.showTransactionPasswordHintDialog();
            }
        }
    }
}
