/*
 * Handles a tap on a row's second-leg sell button as the second-leg buy listener does: whitens and
 * selects it, creates the second-leg record if absent, fills it from the tapped row and calls
 * selectSecondRow.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

class Sell2ClickListener implements View.OnClickListener {
  final FutureDateAdapter adapter;

  Sell2ClickListener(FutureDateAdapter adapter) {
    super();
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    int position = v.getId();
    v.setSelected(true);
    ((Button) v).setTextColor(Color.WHITE);
    if (adapter.orderPage.orderInfo2 == null) adapter.orderPage.orderInfo2 = new OrderParams2(adapter.orderPage);
    adapter.selectedSell = adapter.items.get(position);
    adapter.orderPage.fillOrderInfo(adapter.orderPage.orderInfo2, v.getId(), adapter.selectedSell.code, adapter.selectedSell.date, "");
    adapter.selectSecondRow(position, "");
  }
}
