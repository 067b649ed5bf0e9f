package com.drateto.trade.order;

import android.view.View;

class BuyModeClickListener implements View.OnClickListener {
   final StockOrderFragment page;

   BuyModeClickListener(StockOrderFragment page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      // Red price mode goes with buy; refreshSide(true) marks the buy side.
      this.page.setLimitUpPrice();
      this.page.priceSeekBar.moveToMax();
      this.page.refreshSide(true);
   }
}
