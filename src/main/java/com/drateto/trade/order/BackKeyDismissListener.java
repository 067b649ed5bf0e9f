/*
 * Dialog key listener that calls resetFlags() on the order page whenever the back key reaches the
 * dialog.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {
   final TradeOrderFragment page;

   BackKeyDismissListener(TradeOrderFragment page) {
      this.page = page;
   }

   @Override
   public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         this.page.resetFlags();
      }

      // The key is not consumed, so the dialog still handles back itself.
      return false;
   }
}
