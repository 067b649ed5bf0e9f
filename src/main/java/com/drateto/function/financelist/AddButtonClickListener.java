/*
 * Responds to a tap on a search row's add button by building an STKItem from that row's key and
 * value and opening the stock popup for it.
 */
package com.drateto.function.financelist;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.object.SubItemInfo;

class AddButtonClickListener
  implements View.OnClickListener{

  final int position;
  final CustomListAdapter adapter;

  AddButtonClickListener(CustomListAdapter adapter, int position){
      this.adapter = adapter;
      this.position = position;
  }
  public void onClick(View view)
  {
    STKItem stkItem = new STKItem();
    // Rows are read from owner.futureAdapter, not from the adapter passed to the constructor.
    stkItem.code = ((SubItemInfo)adapter.owner.futureAdapter.getItem(position)).key;
    stkItem.name = ((SubItemInfo)adapter.owner.futureAdapter.getItem(position)).value;
    PopupWindowHelper.showStockPopup(adapter.owner.activity, adapter.owner.marketInfo, adapter.owner.arguments, stkItem, false);
  }
}
