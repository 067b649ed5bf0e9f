package com.drateto.trade.order;

import android.view.View;

class SellModeClickListener implements View.OnClickListener {
   final StockOrderFragment page;

   SellModeClickListener(StockOrderFragment page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      // Green price mode goes with sell; refreshSide(false) marks the sell side.
      this.page.setLimitDownPrice();
      this.page.priceSeekBar.moveToMin();
      this.page.refreshSide(false);
   }
}
