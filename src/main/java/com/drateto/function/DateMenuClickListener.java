/*
 * Opens the date menu: it drops item id focus, builds a menu dialog from the date options and
 * stores it in the fragment so DateMenuItemClickListener can dismiss it.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class DateMenuClickListener implements View.OnClickListener {
   final RiskHedgingFragment fragment;
   final String[] dateOptions;

   DateMenuClickListener(RiskHedgingFragment frag, String[] options) {
      this.fragment = frag;
      this.dateOptions = options;
   }

   @Override
   public void onClick(View view) {
      // The guard tests focusability, not focus; if the field was focused, clearing it fires
      // ItemIdFocusListener's name lookup.
      if (this.fragment.itemIdInput.isFocusable()) {
         this.fragment.itemIdInput.clearFocus();
      }

      this.fragment.dialog = null;
      this.fragment.dialog = DialogUtils.createMenuDialogFromItems(this.fragment.activity, this.dateOptions, null, false, new DateMenuItemClickListener(this));
      this.fragment.dialog.show();
   }
}
