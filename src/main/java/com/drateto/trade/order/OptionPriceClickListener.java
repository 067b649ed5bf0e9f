package com.drateto.trade.order;

import android.view.View;
import android.widget.TextView;

class OptionPriceClickListener implements View.OnClickListener
{
	final OptionOrderFragment3 owner;

	OptionPriceClickListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		String value = ((TextView) view).getText().toString();

		// Blank cells, "--" cells and a disabled price field are ignored.
		if (!value.equals("") && !value.equals("--") && owner.priceInput.isEnabled())
		{
			owner.priceInput.setText(value);
			// The bid/ask tab listeners set the same M1 tag.
			owner.priceInput.setTag("M1");
		}
	}

}
