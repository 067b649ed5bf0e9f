/*
 * On tap, shows the page's limit-down price, then moves the price seek bar to its minimum.
 */
package com.drateto.trade.order;

import android.view.View;

class OrderDownClickListener implements View.OnClickListener {
  final FuturesOrderFragment3 orderPage;
  OrderDownClickListener(FuturesOrderFragment3 frag) {
    super();
    orderPage = frag;
  }
  @Override
  public void onClick(View v) {
    orderPage.showLimitDownPrice();
    orderPage.priceSeekBar.moveToMin();
  }
}
