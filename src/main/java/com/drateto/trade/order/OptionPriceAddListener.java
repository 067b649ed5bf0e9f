package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class OptionPriceAddListener implements View.OnClickListener
{
	final OptionOrderFragment3 owner;

	OptionPriceAddListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		// Only acts while the button reads "限價".
		if (owner.setPriceButton.getText().toString().equals("限價"))
		{
			// Accepts an optional minus sign, digits and an optional decimal part. "-1.5" passes,
			// but ".5" and "1." clear the field.
			if (!owner.priceInput.getText().toString()
					.matches("^[-]?\\d+(\\.\\d+)?$"))
			{
				Toast.makeText(owner.getActivity(), "價格欄位格式錯誤!",
						Toast.LENGTH_SHORT).show();
				owner.priceInput.setText("");
			}
			else
			{
				// OptionPriceDecListener sets adjustIndex to 2 instead.
				owner.adjustIndex = 1;
				owner.priceInput.setText(owner.adjustPrice(owner.priceInput.getText()
						.toString()));
				owner.priceInput.setTextColor(Color.WHITE);
				owner.updatePriceBar();
			}
		}
	}

}
