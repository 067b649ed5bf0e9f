/*
 * Sends a stock query for the item id text with the fragment as reply handler; onMessage posts the
 * result as Handler code 1, which sets the name. Empty text sends nothing.
 */
package com.drateto.function;

import android.view.View;

class ItemIdFocusListener implements View.OnFocusChangeListener {
   final RiskHedgingFragment fragment;

   ItemIdFocusListener(RiskHedgingFragment frag) {
      this.fragment = frag;
   }

   // Looks up the item name once the item id field loses focus
   @Override
   public void onFocusChange(View view, boolean hasFocus) {
      if (!hasFocus) {
         this.fragment.unitInput.clearFocus();
         if (!this.fragment.itemIdInput.getText().toString().equals("")) {
            this.fragment.publisher.query("S", this.fragment.requestBuilder.buildStockQuery(this.fragment.itemIdInput.getText().toString()), this.fragment);
         }
      }

   }
}
