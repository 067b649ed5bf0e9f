/*
 * Click listener for the normal-mode page-down button: it moves to the following row, updates both
 * page buttons and fetches that row's content.
 */
package com.drateto.function;

import android.view.View;

class PageUpClickListener2 implements View.OnClickListener {
   final FinanceNewsDetailFragment owner;

   PageUpClickListener2(FinanceNewsDetailFragment o) {
      owner = o;
   }

   @Override
   public void onClick(View v) {
      // The increment has no bound, so it depends on updatePageButtons keeping this button
      // disabled at the last index.
      owner.newsIndex = owner.newsIndex + 1;
      owner.updatePageButtons();
      owner.pageUpButton.setEnabled(true);
      owner.requestNews();
   }
}
