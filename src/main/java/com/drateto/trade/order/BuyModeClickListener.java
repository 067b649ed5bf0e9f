package com.drateto.trade.order;

import android.view.View;

class BuyModeClickListener implements View.OnClickListener {
   final StockOrderFragment page;

   BuyModeClickListener(StockOrderFragment page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      // Limit-up price; checkEtfLimit(true) notes the ETF limit for the up side.
      this.page.setLimitUpPrice();
      this.page.priceSeekBar.moveToMax();
      this.page.checkEtfLimit(true);
   }
}
