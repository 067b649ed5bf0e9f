package com.drateto.trade.order;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;

class QuoteSelectCallback implements ItemListener {
   final StockOrderHandler handler;

   QuoteSelectCallback(StockOrderHandler handler) {
      this.handler = handler;
   }

   @Override
   public void onItemEvent(STKItem item, int index) {
      // The order is cleared only when the order setup is on, combo is allowed and no argument load is
      // pending.
      if (this.handler.page.orderSetupEnabled && this.handler.page.orderSetup.isAllowCombo() && !this.handler.page.pendingLoad) {
         this.handler.page.clearOrder();
      }

      // The stock is loaded by item.code in every case.
      this.handler.page.loadStock(item.code);
   }
}
