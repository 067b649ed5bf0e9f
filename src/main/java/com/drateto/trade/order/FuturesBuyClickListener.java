package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;

class FuturesBuyClickListener implements View.OnClickListener {
  final FuturesOrderFragment3 orderPage;
  FuturesBuyClickListener(FuturesOrderFragment3 frag) {
    super();
    orderPage = frag;
  }
  @Override
  public void onClick(View v) {
    if (orderPage.priceInput.getText().toString().equals("")) return;
    if (orderPage.priceInput.getText().toString().contains("") && orderPage.stkItem != null) orderPage.priceInput.setText(orderPage.stkItem.deal);
    orderPage.priceType = 1;
    orderPage.priceInput.setText(orderPage.adjustPriceByTick(orderPage.priceInput.getText().toString()));
    orderPage.priceInput.setTextColor(Color.WHITE);
    orderPage.updatePriceBar();
  }
}
