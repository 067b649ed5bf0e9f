/*
 * Handles a tap on an interrelated child row. It first saves the child's code as a recent code. If
 * the static StockListView.itemListener is set, the item goes to that listener; otherwise the
 * account is asked to open a stock detail view for the code. Both paths close the container view
 * and dismiss all popups.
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

class InterrelatedItemClickListener implements View.OnClickListener {
  final InterrelatedAdapter adapter;

  final int childPosition;

  final int groupPosition;

  InterrelatedItemClickListener(InterrelatedAdapter adapter, int childPosition, int groupPosition) {
      this.adapter = adapter;
      this.childPosition = childPosition;
      this.groupPosition = groupPosition;
  }

  @Override
  public void onClick(View view) {
    ConfigLoader.saveRecentCode(this.adapter.page.activity, (String)this.adapter.getChildCode(this.groupPosition, this.childPosition));
    if (StockListView.itemListener != null) {
      STKItem stkItem = new STKItem();
      stkItem.code = (String)this.adapter.getChildCode(this.groupPosition, this.childPosition);
      stkItem.name = (String)this.adapter.getChildName(this.groupPosition, this.childPosition);
      // On an option page the item is tagged with market type "04" before it is passed on.
      if (this.adapter.page.isOption)
        stkItem.marketType = "04"; 
      StockListView.itemListener.onItemEvent(stkItem, 2);
      // The static listener is cleared after one use, so a later tap takes the detail path.
      StockListView.itemListener = null;
      ((ActivityContainer)this.adapter.page.account.getContentView()).close();
      PopupWindowHelper.dismissAll();
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("FunctionType", "EventManager");
      bundle.putString("FunctionEvent", "StockDetail");
      Bundle config = new Bundle();
      // The detail request carries a one-item set holding only the code, and ItemPosition 0
      // selects that item.
      ArrayList arrayList = new ArrayList();
      STKItem stkItem = new STKItem();
      stkItem.code = (String)this.adapter.getChildCode(this.groupPosition, this.childPosition);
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
