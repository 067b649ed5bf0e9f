package com.drateto.trade.order;

import android.view.View;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class OrderSellClickListener
  implements View.OnClickListener
{
  final FuturesOrderFragment owner;

  OrderSellClickListener(FuturesOrderFragment futuresOrderFragment)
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

    this.owner.setPriceType(0);

    this.owner.priceInput.setText(price);
    this.owner.priceInput.setTag("");

    if (!this.owner.orderSetupEnabled)
      return;

    if ((!this.owner.orderSetup.hasFlag(2)) || (this.owner.orderSetup.getSessionType() == 1))
      return;

    if (this.owner.orderSetup.getSessionType() == 2)
    {
      if ((this.owner.stkItem.code.indexOf("/") > -1) && (this.owner.stkItem.marketType.equals("03")))
      {
        this.owner.f_srg_bs.check(TradeViewIds.f_rb_buy);
        this.owner.f_srg_bs2.check(TradeViewIds.f_rb_sell2);
      }
      else
      {
        this.owner.f_srg_bs.check(TradeViewIds.f_rb_sell);
      }
      this.owner.rootView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
    }
    else if (this.owner.orderSetup.getSessionType() == 3)
    {
      if ((this.owner.stkItem.code.indexOf("/") > -1) && (this.owner.stkItem.marketType.equals("03")))
      {
        this.owner.f_srg_bs.check(TradeViewIds.f_rb_sell);
        this.owner.f_srg_bs2.check(TradeViewIds.f_rb_buy2);
      }
      else
      {
        this.owner.f_srg_bs.check(TradeViewIds.f_rb_buy);
        this.owner.f_srg_bs2.check(TradeViewIds.f_rb_sell2);
      }
      this.owner.rootView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
    }
  }
}
