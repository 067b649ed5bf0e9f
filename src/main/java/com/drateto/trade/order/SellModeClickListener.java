package com.drateto.trade.order;

import android.view.View;

class SellModeClickListener implements View.OnClickListener {
   final StockOrderFragment page;

   SellModeClickListener(StockOrderFragment page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      // Limit-down price; checkEtfLimit(false) notes the ETF limit for the down side.
      this.page.setLimitDownPrice();
      this.page.priceSeekBar.moveToMin();
      this.page.checkEtfLimit(false);
   }
}
