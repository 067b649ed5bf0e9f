/*
 * Opens the trade unit menu the way the date menu opens, after dropping item id focus; the dialog
 * is stored in the fragment so TradeUnitItemClickListener can dismiss it.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class TradeUnitMenuClickListener implements View.OnClickListener {
   final RiskHedgingFragment fragment;
   final String[] tradeUnitOptions;

   TradeUnitMenuClickListener(RiskHedgingFragment frag, String[] options) {
      this.fragment = frag;
      this.tradeUnitOptions = options;
   }

   @Override
   public void onClick(View view) {
      if (this.fragment.itemIdInput.isFocusable()) {
         this.fragment.itemIdInput.clearFocus();
      }

      this.fragment.dialog = null;
      // Unlike the date menu, the third argument here is an empty string rather than null.
      this.fragment.dialog = DialogUtils.createMenuDialogFromItems(this.fragment.activity, this.tradeUnitOptions, "", false, new TradeUnitItemClickListener(this));
      this.fragment.dialog.show();
   }
}
