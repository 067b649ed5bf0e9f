/*
 * Click listener whose onClick does nothing; setting it makes a view clickable with no action.
 */
package com.drateto.function;

import android.view.View;

class EmptyClickListener6 implements View.OnClickListener {
   final StockDetailFrame owner;

   EmptyClickListener6(StockDetailFrame owner)
   {
      this.owner = owner;
   }

   @Override
   public void onClick(View view)
   {
   }
}
