/*
 * Opens a titled list dialog of securities when clicked, handing the choice to
 * SecItemSelectListener.
 */
package com.drateto.trade.order;

import android.app.AlertDialog;
import android.view.View;

class ShowSecListClickListener implements View.OnClickListener {
   final TradeOrderFragment page;

   ShowSecListClickListener(TradeOrderFragment page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      // Without a matrix on the stock item no dialog is shown.
      if (this.page.stkItem.matrix != null) {
         final String[] secNames = this.page.getSecArray(1);
         (new AlertDialog.Builder(this.page.activity)).setTitle(this.page.accInfo.getMessage("MSG_SEC")).setItems(secNames, new SecItemSelectListener(this)).show();
      }

   }
}
