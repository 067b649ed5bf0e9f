/*
 * Dialog button listener that resets the order page flags on click, whichever button index it
 * receives.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
   final TradeOrderFragment page;

   CancelDialogClickListener(TradeOrderFragment page) {
      this.page = page;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      this.page.resetFlags();
   }
}
