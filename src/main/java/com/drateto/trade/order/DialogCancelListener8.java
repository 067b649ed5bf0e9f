/*
 * Resets the flags of a FoStopOrderPage when the dialog button this listener is attached to is
 * pressed, and does nothing else.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DialogCancelListener8 implements DialogInterface.OnClickListener {
   final FoStopOrderPage owner;

   DialogCancelListener8(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.owner.resetFlags();
   }
}
