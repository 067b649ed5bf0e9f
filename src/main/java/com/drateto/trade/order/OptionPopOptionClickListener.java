package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.widget.PopOption;

class OptionPopOptionClickListener implements View.OnClickListener
{
	final OptionOrderFragment3 owner;

	OptionPopOptionClickListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		// Taps do nothing until keyArray is loaded.
		if (owner.keyArray != null)
		{
			// Order info is filled in before the popup is built from the current selection.
			owner.fillOrderInfo();
			owner.popOption = new PopOption(
					owner.activity,
					owner.keyArray,
					owner.tradeSetup.getOrder(),
					owner.quoteHandler,
					false,
					owner.isSpread);
			owner.popOption.show(view);
		}
	}

}
