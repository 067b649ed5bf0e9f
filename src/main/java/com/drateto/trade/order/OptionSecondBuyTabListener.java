package com.drateto.trade.order;

import android.view.View;
import android.widget.TextView;

import com.drateto.trade.TradeStrings;

/**
 * Second-leg version of OptionBuyTabListener. It writes buySellText2, but the shared rootView
 * background changes too.
 */
class OptionSecondBuyTabListener implements View.OnClickListener
{
	final OptionOrderFragment3 owner;

	OptionSecondBuyTabListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		String price = ((TextView) view).getText().toString();

		if (!price.equals("") && !price.equals("--") && owner.priceMode == 0)
		{
			owner.onTradeTypeChanged(0);
			owner.priceInput.setText(price);
			owner.priceInput.setTag("M1");

			// Same gates as the primary tabs. Type 2 shows buy and type 3 shows sell, the reverse
			// of OptionSecondSellTabListener.
			if (owner.orderSetupEnabled)
			{
				if (owner.orderSetup.getFlags()[2]
						&& owner.orderSetup.getSessionType() != 1)
				{
					if (owner.orderSetup.getSessionType() == 2)
					{
						owner.buySellText2.setText(owner.activity.getResources().getString(TradeStrings.option_text_buy));
						owner.buySellText2.setTextColor(owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
						owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
					}
					else if (owner.orderSetup.getSessionType() == 3)
					{
						owner.buySellText2.setText(owner.activity.getResources().getString(TradeStrings.option_text_sell));
						owner.buySellText2.setTextColor(owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
						owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
					}
				}
			}
		}
	}

}
