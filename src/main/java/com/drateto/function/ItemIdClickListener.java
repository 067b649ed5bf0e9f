/*
 * Tapping the item id field clears focus from both inputs, then requests it back for the item id
 * field.
 */
package com.drateto.function;

import android.view.View;

class ItemIdClickListener implements View.OnClickListener {
   final RiskHedgingFragment fragment;

   ItemIdClickListener(RiskHedgingFragment frag) {
      this.fragment = frag;
   }

   @Override
   public void onClick(View view) {
      this.fragment.unitInput.clearFocus();
      this.fragment.itemIdInput.clearFocus();
      this.fragment.itemIdInput.requestFocus();
   }
}
