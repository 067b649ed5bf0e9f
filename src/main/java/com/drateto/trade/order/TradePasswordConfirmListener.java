/*
 * Checks the password typed into the trade password dialog and sends the order when it matches.
 * The trimmed input is set as the trade password first; with TPwd non-zero the remember box
 * decides whether the input is stored under the given key or that entry removed. The input is then
 * compared with the user's trade password, and an empty stored password or a mismatch shows a
 * toast and reopens the dialog.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.OrderSetup;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.TradeViewIds;

class TradePasswordConfirmListener implements DialogInterface.OnClickListener {
   final TradeOrderFragment page;
   final View view;
   final String key;

   TradePasswordConfirmListener(TradeOrderFragment page, View view, String key) {
      this.page = page;
      this.view = view;
      this.key = key;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      EditText passwordInput = (EditText)this.view.findViewById(TradeViewIds.ET_TPWD);
      CheckBox rememberBox = (CheckBox)this.view.findViewById(TradeViewIds.CB_TPWD);
      if (passwordInput != null) {
         this.page.tradeInfo.setTradePassword(passwordInput.getText().toString().trim());
      }

      if (TPParameters.getInstance().getTPwd() != 0) {
         if (rememberBox != null && rememberBox.isChecked()) {
            // The stored bytes come from the untrimmed text in the platform default charset,
            // unlike the trimmed value set above.
            CertManager.putStored(this.page.activity, this.key, passwordInput.getText().toString().getBytes());
         } else {
            CertManager.removeStored(this.page.activity, this.key);
         }
      }

      ACCInfo.getInstance();
      if (this.page.userInfo.getTradePassword().equals("")) {
         this.page.showToast(this.page.accInfo.getMessage("O_TPPWD_W"));
         this.page.showTradePasswordDialog();
      } else if (!this.page.userInfo.getTradePassword().equals(passwordInput.getText().toString().trim())) {
         this.page.showToast("交易密碼錯誤");
         this.page.showTradePasswordDialog();
      } else if (this.page.userInfo.getTradePassword().equals(passwordInput.getText().toString().trim())) {
         // A margin text of "3" turns the shared OrderSetup.enabled flag off before sending.
         if (true == OrderSetup.enabled && this.page.orderSetup.getMarginText().equals("3")) {
            OrderSetup.enabled = false;
         }

         this.page.sendOrder();
      }

   }
}
