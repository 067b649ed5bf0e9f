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
    String str = textView.getText().toString();
    if ((str.equals("")) || (str.equals("--")))
      return;

    if (!this.owner.priceInput.isEnabled())
      return;

    this.owner.priceInput.setText(str);
    this.owner.priceInput.setTag("");
  }
}
