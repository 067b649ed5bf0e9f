/*
 * Runs on the adapter's handler and picks the outcome of a related lookup from the shared
 * counters; pendingResponses is reset to 0 in both outcomes.
 */
package com.drateto.function.financelist;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.utility.ToastUtility;

class SearchResultRunnable2 implements Runnable
{
   final CustomItemAdapter adapter;

   SearchResultRunnable2(CustomItemAdapter adapter)
   {
      this.adapter = adapter;
   }

   @Override
   public void run()
   {
      if ( adapter.pendingResponses == 4 && adapter.matchFound == false )
      {
         // 四次查詢皆無結果
         adapter.pendingResponses = 0;
         ToastUtility.showToast(adapter.activity, adapter.mProperties.getProperty("SEARCH_NO_MATCH_PRODUCT", ""));
      }
      else if ( adapter.matchFound == false || (adapter.pendingResponses == 4 && adapter.matchFound == true) )
      {
         PopupWindowHelper.showFullPopup(adapter.activity, adapter.p1_view, adapter.arguments, CustomItemAdapter.listener);
         adapter.matchFound = true;
         adapter.pendingResponses = 0;
      }
   }
}
