package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.accountdialog.AccountDialog;
import com.drateto.variable.object.FragmentPageView;

class EntrustButtonListener implements View.OnClickListener {
   final StockOrderFragment page;

   EntrustButtonListener(StockOrderFragment page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      // The host activity must be a FragmentPageView or the cast throws.
      AccountDialog.create((FragmentPageView)this.page.activity).selectAccount("Btn_Account_entrust", "LIST");
   }
}
