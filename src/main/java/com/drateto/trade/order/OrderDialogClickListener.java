/*
 * Handles the confirm button of the trade verification dialog. It first detaches the stock input's
 * focus listener. Then, depending on the trading interval and the password settings, it resets
 * flags, asks for a password, or sends the order.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.trade.setup.TradeUtility;

/**
 * 交易驗證框 按下確定
 */
class OrderDialogClickListener implements DialogInterface.OnClickListener
{
    final OrderFragment2 panel;

    OrderDialogClickListener(OrderFragment2 panel) {
        this.panel = panel;
    }

    /**
     * Handles the confirm tap on the trade verification dialog. A repeat tap while the
     * `busy` flag is set does nothing, so one order cannot be sent twice.
     */
    public void onClick(DialogInterface dialog, int which) {
        panel.stockInput.setOnFocusChangeListener((android.view.View.OnFocusChangeListener)null);
        // Inside the interval reported by the trade utility, no order is sent and the panel's
        // flags are reset instead.
        if (TradeUtility.getInstance().isWithinInterval()) {
            panel.resetFlags();
        } else      if (!panel.busy) {
            panel.busy = true;
            // With TP password mode 1, a stored entry under the user's HideTradeDialog key means
            // the password was saved earlier. The password is then read from the user's TWPD
            // entry, decoded as trimmed UTF-8, and the order goes out without prompting. Without
            // that entry, the password dialog is shown.
            if (TPParameters.getInstance().getTPwd() == 1) {
                String hideKey = SecurityUtil.buildKey("HideTradeDialog", panel.userGroup.getUserInfo().getUserId());
                byte[] stored = CertManager.getStoredBytes(panel.activity, hideKey);
                if (stored != null) {
                    String passwordKey = SecurityUtil.buildKey("TWPD", panel.userGroup.getUserInfo().getUserId());
                    stored = CertManager.getStoredBytes(panel.activity, passwordKey);
                    this.panel.tradeInfo.setPasswordText(FileStore.decodeUtf8Trimmed(stored));
                    panel.sendOrder();
                } else {
                    panel.showTpPasswordDialog();
                }
            } else if (TPParameters.getInstance().getCaPwd() != 0) {
                panel.showTransactionPasswordHintDialog();
            } else {
                panel.sendOrder();
            }
        }

    }
}
