package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.setup.TradeUtility.PriceChangeType;

/**
 * Steps etPriceTwo1 down by one tick.
 */
class StopTwoDec1ClickListener implements View.OnClickListener {
   final FoStopOrderPage owner;

   StopTwoDec1ClickListener(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      // An empty field is skipped; there is no product or format check and no refresh.
      if(this.owner.etPriceTwo1 != null && !this.owner.etPriceTwo1.getText().toString().equals("")) {
         FoStopOrderPage.access$5100(this.owner, this.owner.etPriceTwo1, PriceChangeType.decrease);
      }

   }
}
