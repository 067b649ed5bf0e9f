package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;

class FuturesSellClickListener implements View.OnClickListener {
  final FuturesOrderFragment3 orderPage;
  FuturesSellClickListener(FuturesOrderFragment3 frag) {
    super();
    orderPage = frag;
  }
  @Override
  public void onClick(View v) {
    if (orderPage.priceInput.getText().toString().equals("")) return;
    if (orderPage.priceInput.getText().toString().contains("") && orderPage.stkItem != null) orderPage.priceInput.setText(orderPage.stkItem.deal);
    orderPage.priceType = 2;
    orderPage.priceInput.setText(orderPage.adjustPriceByTick(orderPage.priceInput.getText().toString()));
    orderPage.priceInput.setTextColor(Color.WHITE);
    orderPage.updatePriceBar();
  }
}
