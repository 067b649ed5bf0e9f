/*
 * Runnable that re-enables the page's confirm button if it is currently disabled, doing nothing
 * otherwise.
 */
package com.drateto.trade.order;

class EnableButtonRunnable implements Runnable {
   final TradeOrderFragment page;

   EnableButtonRunnable(TradeOrderFragment page) {
      this.page = page;
   }

   @Override
   public void run() {
      if (!this.page.confirmButton.isEnabled()) {
         this.page.confirmButton.setEnabled(true);
      }

   }
}
