/*
 * On tap, shows the page's limit-up price, then moves the price seek bar to its maximum.
 */
package com.drateto.trade.order;

import android.view.View;

class OrderUpClickListener implements View.OnClickListener {
  final FuturesOrderFragment3 orderPage;
  OrderUpClickListener(FuturesOrderFragment3 frag) {
    super();
    orderPage = frag;
  }
  @Override
  public void onClick(View v) {
    orderPage.showLimitUpPrice();
    orderPage.priceSeekBar.moveToMax();
  }
}
