package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.setup.TradeUtility.PriceChangeType;

/**
 * Steps etPriceTwo2 down by one tick.
 */
class StopTwoDec2ClickListener implements View.OnClickListener {
   final FoStopOrderPage owner;

   StopTwoDec2ClickListener(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      // An empty field is skipped; there is no product or format check and no refresh.
      if(this.owner.etPriceTwo2 != null && !this.owner.etPriceTwo2.getText().toString().equals("")) {
         FoStopOrderPage.access$5100(this.owner, this.owner.etPriceTwo2, PriceChangeType.decrease);
      }

   }
}
