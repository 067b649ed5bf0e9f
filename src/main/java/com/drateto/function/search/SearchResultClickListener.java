/*
 * Handles a tap on a search-result row and first saves the item's code as a recent code. If the
 * static StockListView.itemListener is set, it receives the adapter's own STKItem and popups are
 * dismissed. Otherwise a StockDetail event bundle is built with a copy of the item's code, name
 * and market type and handed to the account, and then the container is closed and popups are
 * dismissed.
 */
package com.drateto.function.search;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.AppState;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.ActivityContainer;

import java.util.ArrayList;

class SearchResultClickListener implements View.OnClickListener {
  final SearchResultAdapter adapter;

  final int position;

  SearchResultClickListener(SearchResultAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
  }

  @Override
  public void onClick(View view) {
    ConfigLoader.saveRecentCode(this.adapter.page.activity, ((STKItem)this.adapter.getItem(this.position)).code);
    if (StockListView.itemListener != null) {
      STKItem stkItem = (STKItem)this.adapter.getItem(this.position);
      StockListView.itemListener.onItemEvent(stkItem, 2);
      // Clearing the static listener makes it one-shot, so the next tap opens the detail view
      // instead.
      StockListView.itemListener = null;
      PopupWindowHelper.dismissAll();
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("FunctionType", "EventManager");
      bundle.putString("FunctionEvent", "StockDetail");
      Bundle config = new Bundle();
      ArrayList arrayList = new ArrayList();
      // A new STKItem is filled here instead of passing the adapter's object, so the bundle holds
      // its own item with only these three fields.
      STKItem stkItem = new STKItem();
      stkItem.code = ((STKItem)this.adapter.getItem(this.position)).code;
      stkItem.name = ((STKItem)this.adapter.getItem(this.position)).name;
      stkItem.marketType = ((STKItem)this.adapter.getItem(this.position)).marketType;
      arrayList.add(stkItem);
      config.putParcelableArrayList("ItemSet", arrayList);
      config.putInt("ItemPosition", 0);
      // Back records AppState.isBackFromPopupWindow as it is at the moment of the tap.
      config.putBoolean("Back", AppState.isBackFromPopupWindow);
      bundle.putBundle("Config", config);
      this.adapter.page.account.restoreState(bundle);
      ((ActivityContainer)this.adapter.page.account.getContentView()).close();
      PopupWindowHelper.dismissAll();
    } 
  }
}
