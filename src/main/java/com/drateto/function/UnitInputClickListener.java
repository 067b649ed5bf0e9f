/*
 * Tapping the unit field takes focus from the item id field, which can start its name lookup, and
 * gives it to the unit field.
 */
package com.drateto.function;

import android.view.View;

class UnitInputClickListener implements View.OnClickListener {
   final RiskHedgingFragment fragment;

   UnitInputClickListener(RiskHedgingFragment frag) {
      this.fragment = frag;
   }

   @Override
   public void onClick(View view) {
      this.fragment.itemIdInput.clearFocus();
      this.fragment.unitInput.requestFocus();
   }
}
