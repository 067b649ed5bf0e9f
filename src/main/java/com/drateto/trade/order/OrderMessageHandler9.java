/*
 * Routes messages by their what code to callbacks on an AbstractOrderFragment: 1 quote change, 2
 * login, 3 data refresh, 4 cancel then sent, 5 sent, 6 reset; any other code calls none of them.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

class OrderMessageHandler9 extends Handler {
   final AbstractOrderFragment owner;

   OrderMessageHandler9(AbstractOrderFragment owner) {
      this.owner = owner;
   }

   @Override
   public void handleMessage(Message message) {
      switch(message.what) {
      case 1:
         this.owner.onQuoteChanged();
         break;
      case 2:
         this.owner.onLogin();
         break;
      case 3:
         this.owner.onDataRefresh();
         break;
      // Code 4 runs onOrderCanceled and then onOrderSent.
      case 4:
         this.owner.onOrderCanceled();
         // falls through to case 5
      case 5:
         this.owner.onOrderSent();
         break;
      case 6:
         this.owner.onOrderReset();
      }

      // The base Handler is invoked after every code, matched or not.
      super.handleMessage(message);
   }
}
