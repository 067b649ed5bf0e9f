package com.drateto.trade.order;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.setup.TradeUtility;

class ConfirmOrderListener implements DialogInterface.OnClickListener
{
    final FuturesOptionsTouchFragment owner;

    ConfirmOrderListener(FuturesOptionsTouchFragment activity)
    {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Set before any branch, so canSubmit is true even when only the flags get reset.
        owner.canSubmit = true;
        // Inside the interval no order is sent and the flags are reset instead.
        if (TradeUtility.getInstance().isWithinInterval())
        {
            owner.resetFlags();
        }
        else if (!owner.signPending)
        {
            // Set before any dialog or send, so further clicks are ignored until signPending is
            // cleared.
            owner.signPending = true;

            if (owner.tpParameters.getTPwd() == 1)
            {
                String key = SecurityUtil.buildKey("HideTradeDialog", owner.userGroup.getCurrentUser().getId());
                byte[] hidden = CertManager.getStoredBytes(owner.activity, key);

                // If a HideTradeDialog entry is stored for this account, the stored TWPD bytes
                // become the trade password and no prompt is shown.
                if (hidden != null)
                {
                    String keyTP = SecurityUtil.buildKey("TWPD", owner.userGroup.getCurrentUser().getId());
                    byte[] tp = CertManager.getStoredBytes(owner.activity, keyTP);
                    owner.tradeInfo.setTradePassword(FileStore.decodeUtf8Trimmed(tp));
                    owner.sendOrder();
                }
                else
                {
                    owner.showTpPasswordDialog();
                }
            }
            else
            {
                // When TPwd is not 1, a nonzero CaPwd shows a hint dialog first. A zero CaPwd
                // sends at once.
                if (owner.tpParameters.getCaPwd() != 0)
                {
                    owner.showTransactionPasswordHintDialog();
                }
                else
                {
                    owner.sendOrder();
                }
            }
        }
    }
}
