package com.drateto.trade.order;

import android.view.View;

class RefreshClickListener2 implements View.OnClickListener {
   final TradeOrderFragment page;

   RefreshClickListener2(TradeOrderFragment page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      // The flag is set before requestShortMargin() so it is already true while that call runs.
      this.page.pendingQuery = true;
      this.page.requestShortMargin();
   }
}
