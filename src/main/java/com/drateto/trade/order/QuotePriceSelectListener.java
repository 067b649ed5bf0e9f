/*
 * Copies a price clicked on either side of a quote column into the price field of a
 * FoStopOrderPage.
 */
package com.drateto.trade.order;

import android.text.TextUtils;

import com.drateto.variable.object.STKItem;
import com.drateto.widget.OnColumnClickListener;

class QuotePriceSelectListener implements OnColumnClickListener {
   final FoStopOrderPage owner;

   QuotePriceSelectListener(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onLeftClick(STKItem item, int column, String price) {
      // Applies only when orderMode is 0 or 2 and priceMode is 0; empty prices and the placeholder
      // "--" are skipped, so a quote with no value never clears the field.
      if((this.owner.orderMode == 0 || this.owner.orderMode == 2) && this.owner.priceMode == 0 && !TextUtils.isEmpty(price) && !price.equals("--")) {
         this.owner.priceInput.setText(price);
      }

   }

   @Override
   public void onRightClick(STKItem item, int column, String price) {
      if((this.owner.orderMode == 0 || this.owner.orderMode == 2) && this.owner.priceMode == 0 && !TextUtils.isEmpty(price) && !price.equals("--")) {
         this.owner.priceInput.setText(price);
      }

   }
}
