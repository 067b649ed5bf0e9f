/*
 * Mirrors the order-type check box into isNowSellChecked and hasLoadedStock, and only when
 * trade3007 is 1 and type3007 is 3 also drives margin and loan views. Checking a shown box applies
 * tab mode or asks the UI handler to refresh; otherwise loan info is cleared.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

class OrderTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {
   final TradeOrderFragment page;

   OrderTypeCheckedListener(TradeOrderFragment page) {
      this.page = page;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      this.page.isNowSellChecked = isChecked;
      if (isChecked) {
         this.page.hasLoadedStock = true;
      } else {
         this.page.hasLoadedStock = false;
      }

      if (this.page.tpParameters.getTrade3007() == 1 && this.page.tpParameters.getType3007() == 3) {
         if (button.isShown() && isChecked) {
            // With no margin info yet applyTabMode("0", "3") is used; once it exists, message 8 is
            // sent instead.
            if (this.page.marginInfo == null) {
               this.page.applyTabMode("0", "3");
            } else {
               this.page.uiHandler.sendEmptyMessage(8);
            }
         } else {
            // A visible loan time row's parent layout is hidden and the loan info
            // cleared.
            if (this.page.loanTimeText != null && this.page.loanTimeText.getVisibility() == View.VISIBLE) {
               LinearLayout loanTimeLayout = (LinearLayout) this.page.loanTimeText.getParent();
               loanTimeLayout.setVisibility(View.GONE);
            }

            // Runs whenever the box is unchecked or not shown.
            this.page.showLoanInfo(null);
         }
      }

   }
}
