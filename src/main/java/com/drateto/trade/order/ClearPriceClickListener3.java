package com.drateto.trade.order;

import android.view.View;

class ClearPriceClickListener3 implements View.OnClickListener
{
	final OptionOrderFragment3 owner;

	ClearPriceClickListener3(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		// Only the text is cleared. The priceInput tag keeps its last value.
		owner.priceInput.setText("");
	}

}
