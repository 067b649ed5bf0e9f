/*
 * Minus button for the unit count: it drops item id focus, focuses the unit field and writes the
 * value less one, or 1 when the field is empty.
 */
package com.drateto.function;

import android.view.View;

import java.math.BigInteger;

class UnitDecreaseListener implements View.OnClickListener {
   final RiskHedgingFragment fragment;

   UnitDecreaseListener(RiskHedgingFragment frag) {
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
         // Values below 1 become 1; 1 itself becomes "0", which UnitTextWatcher, fired by setText,
         // turns back into 1.
         if (current.compareTo(BigInteger.valueOf(1L)) == -1) {
            this.fragment.unitInput.setText("1");
         } else {
            this.fragment.unitInput.setText(current.subtract(BigInteger.valueOf(1L)).toString());
         }
      } else {
         this.fragment.unitInput.setText("1");
      }

   }
}
