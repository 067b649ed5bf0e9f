/*
 * Handles a tap on a row's first buy button: highlights it in white, creates the page's first
 * order record on first use, fills it from the tapped row and passes the row to selectRow.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

class BuyClickListener3 implements View.OnClickListener {
  final FutureDateAdapter adapter;

  BuyClickListener3(FutureDateAdapter adapter) {
    super();
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    // The view id is the row position that getView assigned, used here as the index into items.
    int position = v.getId();
    if (!adapter.orderPage.isSpread) adapter.clearSelection(); // 非跨月模式時清除
    v.setSelected(true);
    ((Button) v).setTextColor(Color.WHITE);
    if (adapter.orderPage.orderInfo == null) adapter.orderPage.orderInfo = new OrderParams2(adapter.orderPage);
    adapter.selectedBuy = adapter.items.get(position);
    adapter.orderPage.fillOrderInfo(adapter.orderPage.orderInfo, position, adapter.selectedBuy.code, adapter.selectedBuy.date, "");
    adapter.selectRow(position, "");
  }
}
