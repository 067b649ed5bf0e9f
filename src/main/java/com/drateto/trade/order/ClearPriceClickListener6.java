/*
 * Empties the price field of a FoStopOrderPage when the clear control is tapped.
 */
package com.drateto.trade.order;

import android.view.View;

class ClearPriceClickListener6 implements View.OnClickListener {
   final FoStopOrderPage owner;

   ClearPriceClickListener6(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.priceInput.setText("");
   }
}
