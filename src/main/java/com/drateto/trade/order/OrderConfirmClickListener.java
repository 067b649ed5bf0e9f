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
        } else if (!f.busy) {
            f.busy = true;
            if (f.tpParameters.getTPwd() == 1) {
                // A stored entry lets the order go out without asking again
                String item = SecurityUtil.buildKey("HideTradeDialog", f.userGroup.getCurrentUser().getID());
                if (CertManager.getStoredBytes(f.activity, item) != null) {
                    String record = SecurityUtil.buildKey("",
                            f.userGroup.getCurrentUser().getID());
                    byte[] val = CertManager.getStoredBytes(f.activity, record);
                    f.tradeInfo.setCert(FileStore.decodeUtf8Trimmed(val));
                    f.sendOrder();
                } else {
                    f.showTpPasswordDialog();
                }
            } else {
                if (f.tpParameters.getCaPwd() != 0) {
                    f.showTransactionPasswordHintDialog();
                } else {
                    f.sendOrder();
                }
            }
        }
    }
}
