package com.drateto.trade.order;

import android.text.TextUtils;
import android.view.View;

import com.drateto.trade.TradeViewIds;

class ItemIdFocusListener implements View.OnFocusChangeListener {
   final StockOrderFragment page;

   ItemIdFocusListener(StockOrderFragment page) {
      this.page = page;
   }

   @Override
   public void onFocusChange(View view, boolean hasFocus) {
      // Runs only when the item id field loses focus, the page is not closing and the price was
      // not edited by keyboard.
      if (!this.page.isClosing() && !hasFocus && !this.page.priceEdited && view.getId() == TradeViewIds.ET_ITEMID_INPUT) {
         String price = this.page.priceInput.getText().toString().trim();
         String itemId = this.page.stockIdInput.getText().toString().trim();
         // Reloads when the id differs from lastSelectedCode, lastSelectedCode is empty, or the price is
         // empty; an unchanged id with a price set does nothing.
         if (!TextUtils.isEmpty(itemId) && (TextUtils.isEmpty(this.page.lastSelectedCode) || !TextUtils.equals(this.page.lastSelectedCode, itemId) || TextUtils.equals(price, ""))) {
            this.page.triggerChangeClick();
         }
      }

   }
}
