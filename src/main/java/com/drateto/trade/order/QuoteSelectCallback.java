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
      // Defaults load only when side selection and combo are allowed and no argument load is
      // pending.
      if (this.handler.page.sideSelectable && this.handler.page.orderSetup.isAllowCombo() && !this.handler.page.pendingLoad) {
         this.handler.page.loadDefaults();
      }

      // The stock is loaded by item.code in every case.
      this.handler.page.loadStockById(item.code);
   }
}
