/*
 * Handler callback that handles nothing: returning false leaves every message to the Handler's own
 * handleMessage.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

class EmptyHandlerCallback implements Handler.Callback {
   final StockDetailFrame owner;

   EmptyHandlerCallback(StockDetailFrame owner)
   {
      this.owner = owner;
   }

   @Override
   public boolean handleMessage(Message message)
   {
      return false;
   }
}
