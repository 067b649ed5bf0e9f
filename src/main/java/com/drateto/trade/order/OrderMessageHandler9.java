package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches page messages by what code to the owning fragment.
 */
class OrderMessageHandler9 extends Handler {
   final AbstractOrderFragment owner;

   OrderMessageHandler9(AbstractOrderFragment owner) {
      this.owner = owner;
   }

   @Override
   public void handleMessage(Message message) {
      switch(message.what) {
      case 1:
         this.owner.handleQuote();
         break;
      case 2:
         this.owner.handleAccount();
         break;
      case 3:
         this.owner.handlePrice();
         break;
      // Code 4 runs handleStop and then handleOrder.
      case 4:
         this.owner.handleStop();
         // falls through to case 5
      case 5:
         this.owner.handleOrder();
         break;
      case 6:
         this.owner.handleReset();
      }

      // Every message, including unknown codes, reaches the base handler.
      super.handleMessage(message);
   }
}
