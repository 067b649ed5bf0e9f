/*
 * Resets the flags of a FoStopOrderPage when the back key reaches its dialog.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener4 implements DialogInterface.OnKeyListener {
   final FoStopOrderPage owner;

   DialogKeyListener4(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      if(keyCode == KeyEvent.KEYCODE_BACK) {
         this.owner.resetFlags();
      }

      // Returning false leaves the key unconsumed, so the dialog still handles back itself.
      return false;
   }
}
