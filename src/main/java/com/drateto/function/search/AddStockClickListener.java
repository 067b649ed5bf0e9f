/*
 * Handles a tap on a search-result row's add icon. It looks up that row's STKItem in the adapter
 * and opens the stock popup for it, using the page's activity, account and bundle.
 */
package com.drateto.function.search;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;

class AddStockClickListener implements View.OnClickListener {
  final SearchResultAdapter adapter;

  final int position;

  AddStockClickListener(SearchResultAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
  }

  @Override
  public void onClick(View view) {
      // The position is fixed when getView builds the listener, so it must still index the
      // adapter's current items when the tap arrives.
      PopupWindowHelper.showStockPopup(this.adapter.page.activity, this.adapter.page.account, this.adapter.page.bundle,
              (STKItem)this.adapter.getItem(this.position), false);
  }
}
