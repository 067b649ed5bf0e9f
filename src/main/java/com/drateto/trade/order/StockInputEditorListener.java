package com.drateto.trade.order;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class StockInputEditorListener implements TextView.OnEditorActionListener {
   final StockOrderFragment page;

   StockInputEditorListener(StockOrderFragment page) {
      this.page = page;
   }

   @Override
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // priceEdited is set for every action, including Previous; ItemIdFocusListener checks it to
      // skip reloading.
      this.page.priceEdited = true;
      switch(actionId) {
      case EditorInfo.IME_NULL:
         this.page.triggerChangeClick();
         break;
      case EditorInfo.IME_ACTION_DONE:
         this.page.triggerChangeClick();
         break;
      case EditorInfo.IME_ACTION_NEXT:
         this.page.triggerChangeClick();
         break;
      case EditorInfo.IME_ACTION_SEARCH:
         this.page.triggerChangeClick();
         break;
      case EditorInfo.IME_ACTION_PREVIOUS:
         break;
      // Any other action triggers only on the enter key; Previous does nothing.
      default:
         if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            this.page.triggerChangeClick();
         }
      }

      return false;
   }
}
