/*
 * Handles a tap on a search row. It first records the row's code as a recent code, then takes one
 * of two paths. When InterrelatedView.sharedParams is set, it hands that receiver an STKItem with
 * code, name and market type and clears it; otherwise it opens stock detail through an
 * EventManager StockDetail event. Both paths close the ActivityContainer and send message 6 to the
 * owner's handler. They then either notify InterrelatedView.listener with the row or, when no
 * listener is set, dismiss all popups.
 */
package com.drateto.function.financelist;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.AppState;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.SubItemInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.ActivityContainer;

import java.util.ArrayList;

class ItemClickListener
  implements View.OnClickListener{
  final CustomListAdapter adapter;
  final int position;
  ItemClickListener(CustomListAdapter adapter, int position){
      this.adapter = adapter;
      this.position = position;

  }
  public void onClick(View view)
  {
    // Each lookup goes through owner.futureAdapter at tap time, so the stored position indexes
    // whatever list it shows then.
    ConfigLoader.saveRecentCode(adapter.owner.activity, ((SubItemInfo)adapter.owner.futureAdapter.getItem(this.position)).key);
    if (InterrelatedView.sharedParams != null) {
      STKItem stkItem = new STKItem();
      stkItem.code = ((SubItemInfo)adapter.owner.futureAdapter.getItem(this.position)).key;
      stkItem.name = ((SubItemInfo)adapter.owner.futureAdapter.getItem(this.position)).value;
      stkItem.marketType = ((SubItemInfo)adapter.owner.futureAdapter.getItem(this.position)).type;
      InterrelatedView.sharedParams.onItemEvent(stkItem, 2);
      // sharedParams is static and cleared after one use, so the next tap takes the detail path
      // unless it is set again.
      InterrelatedView.sharedParams = null;
      ((ActivityContainer)adapter.owner.marketInfo.getContentView()).close();
      adapter.owner.handler.sendEmptyMessage(6);
      if (InterrelatedView.listener != null) {
        InterrelatedView.listener.onItemSelected((SubItemInfo)adapter.owner.futureAdapter.getItem(this.position));
      }
      else
        PopupWindowHelper.dismissAll();
    }
    else {
      Bundle event = new Bundle();
      event.putString("FunctionType", "EventManager");
      event.putString("FunctionEvent", "StockDetail");
      Bundle config = new Bundle();
      ArrayList items = new ArrayList();
      STKItem stkItem = new STKItem();
      // Only the code is set here, unlike the sharedParams path, which also passes name and market
      // type.
      stkItem.code = ((SubItemInfo)adapter.owner.futureAdapter.getItem(this.position)).key;
      items.add(stkItem);
      config.putParcelableArrayList("ItemSet", items);
      config.putInt("ItemPosition", 0);
      config.putBoolean("Back", AppState.isBackFromPopupWindow);

      event.putBundle("Config", config);
      adapter.owner.marketInfo.restoreState(event);
      ((ActivityContainer)adapter.owner.marketInfo.getContentView()).close();
      adapter.owner.handler.sendEmptyMessage(6);
      if (InterrelatedView.listener != null) {
        InterrelatedView.listener.onItemSelected((SubItemInfo)adapter.owner.futureAdapter.getItem(this.position));
      }
      else
        PopupWindowHelper.dismissAll();
    }
  }
}
