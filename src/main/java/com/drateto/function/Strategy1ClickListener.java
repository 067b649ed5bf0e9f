/*
 * Tapping strategy button 1 drops item id focus and selects option 2, which updateStrategyButtons
 * draws as button 1 highlighted in red.
 */
package com.drateto.function;

import android.view.View;

class Strategy1ClickListener implements View.OnClickListener {
   final RiskHedgingFragment fragment;

   Strategy1ClickListener(RiskHedgingFragment frag) {
      this.fragment = frag;
   }

   @Override
   public void onClick(View view) {
      if (this.fragment.itemIdInput.isFocusable()) {
         this.fragment.itemIdInput.clearFocus();
      }

      this.fragment.strategyOption = 2;
      this.fragment.updateStrategyButtons();
   }
}
