/*
 * Touch listener that hides the buy/sell icon view and, when the page allows secondary orders,
 * posts message 6 to its UI handler.
 */
package com.drateto.trade.order;

import android.view.MotionEvent;
import android.view.View;

class HidePopupTouchListener implements View.OnTouchListener {
   final TradeOrderFragment page;

   HidePopupTouchListener(TradeOrderFragment page) {
      this.page = page;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      if (this.page.bsIconView != null) {
         this.page.bsIconView.setVisibility(View.GONE);
      }

      if (this.page.isSecondaryOrderAllowed()) {
         this.page.uiHandler.sendEmptyMessage(6);
      }

      // The touch is not consumed, so the view still receives it.
      return false;
   }
}
