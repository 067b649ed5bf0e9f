/*
 * Handles the add icon on an interrelated child row. It builds a fresh STKItem whose code comes
 * from extras through getChildCode and whose name comes from getChild, then opens the stock popup
 * for that item with the page's activity, account and bundle.
 */
package com.drateto.function.search;

import android.view.View;

import com.drateto.variable.object.STKItem;
import com.drateto.function.util.PopupWindowHelper;

class InterrelatedAddClickListener implements View.OnClickListener {
  final InterrelatedAdapter adapter;

  final int childPosition;

  final int groupPosition;

  InterrelatedAddClickListener(InterrelatedAdapter adapter, int childPosition, int groupPosition) {
      this.adapter = adapter;
      this.childPosition = childPosition;
      this.groupPosition = groupPosition;
  }

  @Override
  public void onClick(View view) {
      STKItem stkItem = new STKItem();
      stkItem.code = (String)this.adapter.getChildCode(this.groupPosition, this.childPosition);
      stkItem.name = (String)this.adapter.getChild(this.groupPosition, this.childPosition);
      PopupWindowHelper.showStockPopup(this.adapter.page.activity, this.adapter.page.account, this.adapter.page.bundle,
              stkItem, false);
  }
}
