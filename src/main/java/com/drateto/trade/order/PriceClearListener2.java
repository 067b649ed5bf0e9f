/*
 * Clears the fragment's price field on click; nothing else in the order changes.
 */
package com.drateto.trade.order;

import android.view.View;

class PriceClearListener2
  implements View.OnClickListener
{
  final FuturesOrderFragment owner;

  PriceClearListener2(FuturesOrderFragment futuresOrderFragment)
  {
    this.owner = futuresOrderFragment;
  }

  @Override
  public void onClick(View view)
  {
    this.owner.priceInput.setText("");
  }
}
