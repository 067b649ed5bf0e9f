package com.drateto.trade.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * All three callbacks are empty, so attaching this watcher does not change the text or its
 * handling.
 */
class AmountTextWatcher implements TextWatcher {
   final AbstractOrderFragment colors;

   AmountTextWatcher(AbstractOrderFragment colors) {
      this.colors = colors;
   }

   @Override
   public void afterTextChanged(Editable editable) {
   }

   @Override
   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
