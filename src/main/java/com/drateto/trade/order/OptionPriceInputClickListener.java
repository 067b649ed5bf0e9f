package com.drateto.trade.order;

import android.view.View;

class OptionPriceInputClickListener implements View.OnClickListener
{
	final OptionOrderFragment3 owner;

	OptionPriceInputClickListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		// Only the text is cleared. The priceInput tag keeps its last value.
		owner.priceInput.setText("");
	}

}
