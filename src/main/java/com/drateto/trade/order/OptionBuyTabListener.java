package com.drateto.trade.order;

import android.view.View;
import android.widget.TextView;

import com.drateto.trade.TradeStrings;

/**
 * Copies a tapped primary price into the price field, only while priceMode is 0. It also switches
 * to trade type 0.
 */
class OptionBuyTabListener implements View.OnClickListener
{
	final OptionOrderFragment3 owner;

	OptionBuyTabListener(OptionOrderFragment3 owner) {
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

			// This applies only with the order setup on, flag 2 set and session type other than 1.
			// Type 2 shows buy in the buy colour and type 3 shows sell, the reverse of
			// OptionSellTabListener.
			if (owner.orderSetupEnabled)
			{
				if (owner.orderSetup.getFlags()[2]
						&& owner.orderSetup.getSessionType() != 1)
				{
					if (owner.orderSetup.getSessionType() == 2)
					{
						owner.buySellText.setText(owner.activity.getResources().getString(TradeStrings.option_text_buy));
						owner.buySellText.setTextColor(owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
						owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
					}
					else if (owner.orderSetup.getSessionType() == 3)
					{
						owner.buySellText.setText(owner.activity.getResources().getString(TradeStrings.option_text_sell));
						owner.buySellText.setTextColor(owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
						owner.rootView.setBackgroundColor(owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
					}
				}
			}
		}
	}

}
