package com.drateto.trade.order;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.setup.TradeUtility;

/**
 * Confirm button for sending an order.
 */
class ConfirmOkListener implements
        android.content.DialogInterface.OnClickListener {
    final OptionOrderFragment4 owner;

    ConfirmOkListener(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(
            final android.content.DialogInterface dialogInterface, final int which) {
        // Set before every exit path below.
        owner.orderInProgress = true;
        // Inside the interval, the flags are reset and no order is sent.
        if (TradeUtility.getInstance().isWithinInterval()) {
            owner.resetFlags();
            return;
        }
        // After the first pass, repeated clicks do nothing, so the order is not sent twice.
        if (owner.busy) {
            return;
        }
        owner.busy = true;
        if (owner.orderSetup != null
                && owner.orderSetup.hasFlag(14)) {
            owner.confirmByMode();
            return;
        }
        // In security mode 1, a stored per-user "HideTradeDialog" entry skips the password dialog.
        // The same user's stored "TWPD" entry then becomes the payload.
        if (owner.tpParameters.getTPwd() == 1) {
            final String buildKey = SecurityUtil.buildKey(
                    "HideTradeDialog", owner.userGroup.getUser().getId());
            if (CertManager.getStoredBytes(owner.activity, buildKey) != null) {
                owner.tradeInfo.setPayload(FileStore
                        .decodeUtf8Trimmed(CertManager
                                .getStoredBytes(
                                        owner.activity,
                                        SecurityUtil.buildKey(
                                                "TWPD",
                                                owner.userGroup.getUser()
                                                        .getId()))));
                owner.sendOrder();
                return;
            }
            owner.showTpPasswordDialog();
        } else {
            // In other modes, a non-zero hint mode shows the hint dialog instead of sending.
            if (owner.tpParameters.getCaPwd() != 0) {
                owner.showTransactionPasswordHintDialog();
                return;
            }
            owner.sendOrder();
        }
    }
}
