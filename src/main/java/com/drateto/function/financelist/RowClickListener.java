/*
 * Handles a tap on a search-result row. In the FromInvestAdd flow, a row with a hidden arrow only
 * shows a toast. Otherwise the code is saved as recent, and the item goes either to the static
 * callback or, when none is set, to a stock detail page built from a bundle. After the detail page
 * is set up, the container and all popups close.
 */
package com.drateto.function.financelist;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.ViewIds;
import com.drateto.function.object.AppState;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ActivityContainer;

import java.util.ArrayList;

class RowClickListener implements View.OnClickListener
{
   final CustomItemAdapter adapter;
   final int position;

   RowClickListener(CustomItemAdapter adapter, int position)
   {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View v)
   {
      // Reads the arrow visibility that getView set, so the check follows the same warrant and
      // market rules.
      if ( adapter.arguments.getBoolean("FromInvestAdd") && v.findViewById(ViewIds.arrow).getVisibility() == View.INVISIBLE )
      {
         ToastUtility.showToast(adapter.activity, adapter.mProperties.getProperty("INVESTADD_NOT_NOT_SUPPORT"));
         return;
      }

      // 儲存最近查詢紀錄
      ConfigLoader.saveRecentCode(adapter.activity, ((STKItem) adapter.getItem(position)).code);

      if ( CustomItemAdapter.listener != null )
      {
         STKItem item = (STKItem) adapter.getItem(position);
         CustomItemAdapter.listener.onItemEvent(item, 1);
         // Cleared after one use, so later taps go to the stock detail page until setCallback is
         // called again.
         CustomItemAdapter.listener = null;
      }
      else
      {
         Bundle bundle = new Bundle();
         bundle.putString("FunctionType", "EventManager");
         bundle.putString("FunctionEvent", "StockDetail");

         Bundle config = new Bundle();
         ArrayList<STKItem> items = new ArrayList<STKItem>();
         items.add((STKItem) adapter.getItem(position));
         config.putParcelableArrayList("ItemSet", items);
         // The item set holds only this item, so its position is 0.
         config.putInt("ItemPosition", 0);
         config.putBoolean("Back", AppState.isBackFromPopupWindow);
         bundle.putBundle("Config", config);
         adapter.p1_view.restoreState(bundle);

         ((ActivityContainer) adapter.p1_view.getContentView()).close();
         PopupWindowHelper.dismissAll();
      }
   }
}
