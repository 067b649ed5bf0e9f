/*
 * Handles keyboard actions on an order input: Next clicks the change-price image only when the
 * item id field has text, while Done clicks it unconditionally.
 */
package com.drateto.trade.order;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EnterKeyActionListener implements TextView.OnEditorActionListener {
   final TradeOrderFragment page;

   EnterKeyActionListener(TradeOrderFragment page) {
      this.page = page;
   }

   @Override
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      switch(actionId) {
      case EditorInfo.IME_ACTION_NEXT:
         if (!TextUtils.isEmpty(this.page.itemIdInput.getText().toString())) {
            this.page.changePriceImage.performClick();
         }
         break;
      case EditorInfo.IME_ACTION_DONE:
         this.page.changePriceImage.performClick();
      default:
      }

      // Returning false lets the editor's default action handling continue, such as moving focus
      // for Next.
      return false;
   }
}
