/*
 * Tapping strategy button 2 drops item id focus and selects option 1, which updateStrategyButtons
 * draws as button 2 highlighted in green.
 */
package com.drateto.function;

import android.view.View;

class Strategy2ClickListener implements View.OnClickListener {
   final RiskHedgingFragment fragment;

   Strategy2ClickListener(RiskHedgingFragment frag) {
      this.fragment = frag;
   }

   @Override
   public void onClick(View view) {
      if (this.fragment.itemIdInput.isFocusable()) {
         this.fragment.itemIdInput.clearFocus();
      }

      this.fragment.strategyOption = 1;
      this.fragment.updateStrategyButtons();
   }
}
