package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drateto.securities.object.OrderSetup;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.TradeViewIds;

/**
 * Takes the typed trade password, saves or removes it under key, then checks it against userInfo
 * before sending.
 */
class TransactionPasswordConfirmListener implements DialogInterface.OnClickListener
{
    final AbstractOrderFragment fragment;
    final View dialogView;
    final String key;

    TransactionPasswordConfirmListener(AbstractOrderFragment frag, View view, String k)
    {
        fragment = frag;
        dialogView = view;
        key = k;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        EditText passwordInput = (EditText) dialogView.findViewById(TradeViewIds.ET_TPWD);
        CheckBox saveCheckbox = (CheckBox) dialogView.findViewById(TradeViewIds.CB_TPWD);

        if (passwordInput != null)
        {
            fragment.tradeInfo.setTradePassword(passwordInput.getText().toString().trim());
        }

        // Saving happens only when TPwd is nonzero. An unchecked box removes any value stored
        // under key.
        if (TPParameters.getInstance().getTPwd() != 0 && passwordInput != null)
        {
            if (saveCheckbox != null && saveCheckbox.isChecked())
            {
                // The saved bytes are the untrimmed text, while the value set and compared is
                // trimmed.
                byte[] passwordBytes = passwordInput.getText().toString().getBytes();
                CertManager.putStored(fragment.activity, key, passwordBytes);
            }
            else
            {
                CertManager.removeStored(fragment.activity, key);
            }
        }

        // An empty userInfo password shows a warning and asks again. A mismatch also asks again.
        if (fragment.userInfo.getTradePassword().equals(""))
        {
            fragment.showToast(fragment.accInfo.getMessage("O_TPPWD_W"));
            fragment.showTransactionPasswordInput();
        }
        else if (passwordInput != null &&
                !fragment.userInfo.getTradePassword().equals(passwordInput.getText().toString().trim()))
        {
            fragment.showToast("交易密碼錯誤");
            fragment.showTransactionPasswordInput();
        }
        else if (passwordInput != null &&
                fragment.userInfo.getTradePassword().equals(passwordInput.getText().toString().trim()))
        {
            // For account type 3, OrderSetup.enabled is turned off before sending.
            if (OrderSetup.enabled && fragment.accInfo.getAccountType().equals("3"))
            {
                OrderSetup.enabled = false;
            }
            fragment.sendOrder();
        }
    }
}
