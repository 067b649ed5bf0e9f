/*
 * Clamps the unit field on every edit by rewriting its text from onTextChanged; beforeTextChanged
 * and afterTextChanged do nothing.
 */
package com.drateto.function;

import android.text.Editable;
import android.text.TextWatcher;

import java.math.BigInteger;

class UnitTextWatcher implements TextWatcher {
   final RiskHedgingFragment fragment;

   UnitTextWatcher(RiskHedgingFragment frag) {
      this.fragment = frag;
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   // Keeps the unit between 1 and the configured maximum
   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
      // Each setText here fires this watcher again; the rewritten value is in range, so the second
      // pass changes nothing and the recursion stops.
      if (text.toString().equals("")) {
         this.fragment.unitInput.setText("1");
      } else {
         BigInteger value = new BigInteger(text.toString());
         if (value.compareTo(new BigInteger("1")) == -1) {
            this.fragment.unitInput.setText("1");
         } else if (!this.fragment.props.getProperty("RISK_HEDGING_ITEM_UNIT_DEFAULT_MAX").equals("") && value.compareTo(new BigInteger(this.fragment.props.getProperty("RISK_HEDGING_ITEM_UNIT_DEFAULT_MAX"))) == 1) {
            // Reached when the max property is non-empty and the value exceeds it. Example with
            // max "500": typing 750 rewrites the field to 500.
            this.fragment.unitInput.setText(this.fragment.props.getProperty("RISK_HEDGING_ITEM_UNIT_DEFAULT_MAX"));
         }
      }

   }

   @Override
   public void afterTextChanged(Editable editable) {
   }
}
