package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.setup.TradeUtility.PriceChangeType;

/**
 * Steps etPriceMove down by one tick.
 */
class StopMoveDecClickListener implements View.OnClickListener {
   final FoStopOrderPage owner;

   StopMoveDecClickListener(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      // An empty field is skipped; there is no product or format check and no refresh.
      if(this.owner.etPriceMove != null && !this.owner.etPriceMove.getText().toString().equals("")) {
         FoStopOrderPage.access$5100(this.owner, this.owner.etPriceMove, PriceChangeType.decrease);
      }

   }
}
