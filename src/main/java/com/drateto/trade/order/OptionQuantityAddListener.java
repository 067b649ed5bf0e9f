package com.drateto.trade.order;

import android.view.View;

class OptionQuantityAddListener implements View.OnClickListener
{
	final OptionOrderFragment3 owner;

	OptionQuantityAddListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// The quantity never drops below 1. Blank becomes "1", "0" becomes "1", and "3" becomes
		// "4".
		if (owner.quantityInput.getText() != null) {
			int quantity = 0;
			if (owner.quantityInput.getText().toString().trim().equals("")) {
				owner.quantityInput.setText("1");
				return;
			} else {
				quantity = Integer.parseInt(owner.quantityInput.getText().toString());
			}
			// Values below 1 are reset to 1 rather than incremented.
			if (quantity < 1) {
				owner.quantityInput.setText("1");
				return;
			} else {
				quantity = quantity + 1;
				owner.quantityInput.setText(String.valueOf(quantity));
			}
		}
	}

}
