package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.setup.TradeUtility.PriceChangeType;

/**
 * Steps etPriceTwo1 up by one tick.
 */
class StopTwoAdd1ClickListener implements View.OnClickListener {
   final FoStopOrderPage owner;

   StopTwoAdd1ClickListener(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      // An empty field is skipped; there is no product or format check and no refresh.
      if(this.owner.etPriceTwo1 != null && !this.owner.etPriceTwo1.getText().toString().equals("")) {
         FoStopOrderPage.access$5100(this.owner, this.owner.etPriceTwo1, PriceChangeType.increase);
      }

   }
}
