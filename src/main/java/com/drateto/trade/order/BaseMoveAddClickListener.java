package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.setup.TradeUtility.PriceChangeType;

/**
 * Steps etPriceMoveBase up by one tick.
 */
class BaseMoveAddClickListener implements View.OnClickListener {
   final FoStopOrderPage owner;

   BaseMoveAddClickListener(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      // A market-base field holds the fixed market label, which is not empty, so it still reaches
      // the step call.
      if(this.owner.etPriceMoveBase != null && !this.owner.etPriceMoveBase.getText().toString().equals("")) {
         FoStopOrderPage.access$5100(this.owner, this.owner.etPriceMoveBase, PriceChangeType.increase);
      }

   }
}
