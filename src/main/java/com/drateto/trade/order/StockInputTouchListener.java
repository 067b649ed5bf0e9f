package com.drateto.trade.order;

import android.view.MotionEvent;
import android.view.View;

class StockInputTouchListener implements View.OnTouchListener {
   final StockOrderFragment page;

   StockInputTouchListener(StockOrderFragment page) {
      this.page = page;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Marks the price as touched; message 6 hides the popup, and returning false lets the field
      // still take the touch.
      this.page.priceTouched = true;
      if (this.page.bsIconView != null) {
         this.page.bsIconView.setVisibility(View.GONE);
      }

      if (this.page.isSecondaryOrderAllowed()) {
         this.page.uiHandler.sendEmptyMessage(6);
      }

      return false;
   }
}
