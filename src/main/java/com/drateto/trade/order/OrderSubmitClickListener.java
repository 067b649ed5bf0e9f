package com.drateto.trade.order;

import android.view.View;

/**
 * Each instance carries a fixed flag passed to onInputDone() on every click.
 */
class OrderSubmitClickListener implements View.OnClickListener {
   final StockOrderFragment page;
   final boolean flag;

   OrderSubmitClickListener(StockOrderFragment page, boolean flag) {
      this.page = page;
      this.flag = flag;
   }

   @Override
   public void onClick(View view) {
      this.page.onInputDone(this.flag);
   }
}
