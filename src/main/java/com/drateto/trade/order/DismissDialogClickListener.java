/*
 * Dialog button listener that only calls resetFlags() on the order page; the button index is
 * ignored.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
   final TradeOrderFragment page;

   DismissDialogClickListener(TradeOrderFragment page) {
      this.page = page;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      this.page.resetFlags();
   }
}
