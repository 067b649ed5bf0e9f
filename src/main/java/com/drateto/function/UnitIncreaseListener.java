/*
 * Plus button for the unit count: it drops item id focus, focuses the unit field and writes the
 * value plus one, capped at RISK_HEDGING_ITEM_UNIT_DEFAULT_MAX when that property is non-empty; an
 * empty field becomes 1.
 */
package com.drateto.function;

import android.view.View;

import java.math.BigInteger;

class UnitIncreaseListener implements View.OnClickListener {
   final RiskHedgingFragment fragment;

   UnitIncreaseListener(RiskHedgingFragment frag) {
      this.fragment = frag;
   }

   @Override
   public void onClick(View view) {
      if (this.fragment.itemIdInput.isFocusable()) {
         this.fragment.itemIdInput.clearFocus();
      }

      this.fragment.unitInput.requestFocus();
      if (this.fragment.unitInput.getText() != null && !this.fragment.unitInput.getText().toString().equals("")) {
         BigInteger current = new BigInteger(this.fragment.unitInput.getText().toString());
         // An empty max string means no cap. Example with a max of "500": 499 becomes 500, and 500
         // or more is written back as 500.
         if (!this.fragment.props.getProperty("RISK_HEDGING_ITEM_UNIT_DEFAULT_MAX").equals("")) {
            if (current.compareTo(new BigInteger(this.fragment.props.getProperty("RISK_HEDGING_ITEM_UNIT_DEFAULT_MAX"))) >= 0) {
               this.fragment.unitInput.setText(this.fragment.props.getProperty("RISK_HEDGING_ITEM_UNIT_DEFAULT_MAX"));
            } else {
               this.fragment.unitInput.setText(current.add(BigInteger.valueOf(1L)).toString());
            }
         } else {
            this.fragment.unitInput.setText(current.add(BigInteger.valueOf(1L)).toString());
         }
      } else {
         this.fragment.unitInput.setText("1");
      }

   }
}
