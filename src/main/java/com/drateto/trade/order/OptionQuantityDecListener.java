package com.drateto.trade.order;

import android.view.View;

class OptionQuantityDecListener implements View.OnClickListener
{
	final OptionOrderFragment3 owner;

	OptionQuantityDecListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// The quantity never drops below 1. Blank becomes "1", "1" stays "1", and "5" becomes "4".
		if (owner.quantityInput.getText() != null) {
			int quantity = 0;
			if (owner.quantityInput.getText().toString().trim().equals("")) {
				owner.quantityInput.setText("1");
				return;
			} else {
				quantity = Integer.parseInt(owner.quantityInput.getText().toString());
			}
			// A value of 1 or less is set to 1, so it is never decremented to 0.
			if (quantity <= 1) {
				owner.quantityInput.setText("1");
				return;
			} else {
				quantity = quantity - 1;
				owner.quantityInput.setText(String.valueOf(quantity));
			}
		}
	}

}
