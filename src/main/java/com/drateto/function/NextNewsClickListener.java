/*
 * Click listener for the stage-3 right arrow that calls showNextNews, which stops at the last row.
 */
package com.drateto.function;

import android.view.View;

class NextNewsClickListener implements View.OnClickListener {
   final FinanceNewsDetailFragment owner;

   NextNewsClickListener(FinanceNewsDetailFragment o) {
      owner = o;
   }

   @Override
   public void onClick(View v) {
      owner.showNextNews();
   }
}
