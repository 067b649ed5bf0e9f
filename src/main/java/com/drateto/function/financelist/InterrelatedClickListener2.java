/*
 * Starts the related-products lookup for the tapped row. It stores the item's name and code in the
 * shared arguments for the popup, resets the counters, then sends four queries of types A to D.
 */
package com.drateto.function.financelist;

import android.view.View;

import com.drateto.variable.object.STKItem;

class InterrelatedClickListener2 implements View.OnClickListener
{
   final CustomItemAdapter adapter;
   final int position;

   InterrelatedClickListener2(CustomItemAdapter adapter, int position)
   {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View v)
   {
      String title = ((STKItem) adapter.getItem(position)).name;
      adapter.arguments.putString("actionbarTitleString", title);
      adapter.arguments.putString("itemCode", ((STKItem) adapter.getItem(position)).code);

      // 重設四次查詢的計數與結果
      adapter.pendingResponses = 0;
      // The reset must come before any query is sent, because replies increment pendingResponses
      // and are compared against four.
      adapter.matchFound = false;
      adapter.requestInterrelated(((STKItem) adapter.getItem(position)).code, ((STKItem) adapter.getItem(position)).name, "A");
      adapter.requestInterrelated(((STKItem) adapter.getItem(position)).code, ((STKItem) adapter.getItem(position)).name, "B");
      adapter.requestInterrelated(((STKItem) adapter.getItem(position)).code, ((STKItem) adapter.getItem(position)).name, "C");
      adapter.requestInterrelated(((STKItem) adapter.getItem(position)).code, ((STKItem) adapter.getItem(position)).name, "D");
   }
}
