/*
 * Click handler for a row's add button; it opens the stock popup for the item at its stored
 * position, passing along the adapter's activity, page view and arguments.
 */
package com.drateto.function.financelist;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;

class AddButtonListener implements View.OnClickListener
{
   final CustomItemAdapter adapter;
   final int position;

   AddButtonListener(CustomItemAdapter adapter, final int position)
   {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view)
   {
      PopupWindowHelper.showStockPopup(adapter.activity, adapter.p1_view, adapter.arguments, (STKItem) adapter.getItem(position), false);
   }
}
