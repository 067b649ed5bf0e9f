package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.TradeViewIds;

class TpPasswordConfirmListener
  implements DialogInterface.OnClickListener
{
  final AbstractOrderFragment owner;
  final View dialogView;
  final String key;

  TpPasswordConfirmListener(AbstractOrderFragment abstractOrderFragment, View view, String key)
  {
    this.owner = abstractOrderFragment;
    this.dialogView = view;
    this.key = key;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    EditText passwordText = (EditText)this.dialogView.findViewById(TradeViewIds.ET_TPWD);
    CheckBox rememberBox = (CheckBox)this.dialogView.findViewById(TradeViewIds.CB_TPWD);
    if (passwordText != null)
      this.owner.tradeInfo.setTradePassword(passwordText.getText().toString().trim());
    if ((TPParameters.getInstance().getTPwd() != 0) && (passwordText != null))
    {
      // Store or remove the password depending on the check box
      if ((rememberBox != null) && (rememberBox.isChecked()))
        CertManager.putStored(this.owner.activity, this.key, passwordText.getText().toString().getBytes());
      else
        CertManager.removeStored(this.owner.activity, this.key);
    }
    this.owner.continueAfterPassword();
  }
}
