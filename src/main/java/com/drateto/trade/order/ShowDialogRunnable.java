/*
 * Runnable that shows the page's alert dialog when one exists, then resets the type group to
 * normal and the trade type group to pay-all.
 */
package com.drateto.trade.order;

import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class ShowDialogRunnable implements Runnable {
   final StockOrderFragment parent;

   ShowDialogRunnable(StockOrderFragment parent) {
      this.parent = parent;
   }

   @Override
   public void run() {
      if (this.parent.alertDialog != null) {
         this.parent.alertDialog.show();
      }

      ((RadioGroup)this.parent.rootView.findViewById(TradeViewIds.SO_SRG_TYPE)).check(TradeViewIds.RB_Normal);
      // RadioGroup.check() runs any change listener set on the group, so these resets trigger
      // their usual handlers.
      this.parent.tradeTypeGroup.check(TradeViewIds.RB_PayAll);
   }
}
