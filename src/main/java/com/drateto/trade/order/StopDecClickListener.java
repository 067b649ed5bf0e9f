package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.setup.TradeUtility.PriceChangeType;

/**
 * Steps etPriceFuture down by one tick.
 */
class StopDecClickListener implements View.OnClickListener {
   final FoStopOrderPage owner;

   StopDecClickListener(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      // An empty field is skipped; unlike the main price, no product or format check is made and
      // nothing is refreshed.
      if(this.owner.etPriceFuture != null && !this.owner.etPriceFuture.getText().toString().equals("")) {
         FoStopOrderPage.access$5100(this.owner, this.owner.etPriceFuture, PriceChangeType.decrease);
      }

   }
}
