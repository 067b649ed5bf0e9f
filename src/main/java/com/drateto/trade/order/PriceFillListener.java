/*
 * Copies a clicked price label into the order's price field and then sets the field's tag to an
 * empty string. Labels that are blank or "--" are skipped, and so are clicks while the price field
 * is disabled.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.TextView;

class PriceFillListener
  implements View.OnClickListener
{
  final FuturesOrderFragment owner;

  PriceFillListener(FuturesOrderFragment futuresOrderFragment)
  {
    this.owner = futuresOrderFragment;
  }

  @Override
  public void onClick(View view)
  {
    TextView textView = (TextView)view;
    String price = textView.getText().toString();
    if ((price.equals("")) || (price.equals("--")))
      return;

    if (!this.owner.priceInput.isEnabled())
      return;

    this.owner.priceInput.setText(price);
    this.owner.priceInput.setTag("");
  }
}
