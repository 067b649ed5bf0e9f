package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.setup.TradeUtility;

class OrderConfirmClickListener implements DialogInterface.OnClickListener {

    final FuturesOrderFragment owner;

    OrderConfirmClickListener(FuturesOrderFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FuturesOrderFragment f = this.owner;
        f.canSubmit = true;
        if (TradeUtility.getInstance().isWithinInterval()) {
            f.resetFlags();
        } else if (!f.isSubmitting) {
            f.isSubmitting = true;
            if (f.tradeConfig.getPasswordMode() == 1) {
                // A stored entry lets the order go out without asking again
                String item = SecurityUtil.buildKey("HideTradeDialog", f.accountManager
                        .getCurrentAccount().getAccountId());
                if (CertManager.getStoredBytes(f.activity, item) != null) {
                    String record = SecurityUtil.buildKey("",
                            f.accountManager.getCurrentAccount().getAccountId());
                    byte[] val = CertManager.getStoredBytes(f.activity, record);
                    f.orderRequest.setPassword(FileStore.decodeUtf8Trimmed(val));
                    f.doSubmit();
                } else {
                    f.requestPassword();
                }
            } else {
                if (f.tradeConfig.getCertMode() != 0) {
                    f.requestCertificate();
                } else {
                    f.doSubmit();
                }
            }
        }
    }
}
