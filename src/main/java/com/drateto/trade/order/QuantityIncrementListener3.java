/*
 * Raises the quantity field by one.
 */
package com.drateto.trade.order;

import android.view.View;

class QuantityIncrementListener3 implements View.OnClickListener
{
	final StopOrderFragment panel;

	QuantityIncrementListener3(StopOrderFragment panel)
	{
		this.panel = panel;
	}

	@Override public void onClick(View view)
	{
		if (panel.quantityInput.getText() != null)
		{
			// Blank text or a value below 1 becomes 1 instead of being incremented, so "0" gives
			// "1" while "5" gives "6".
			if (panel.quantityInput.getText().toString().trim().equals(""))
				panel.quantityInput.setText("1");
			else
			{
				int qty = Integer.parseInt(panel.quantityInput.getText().toString());
				if (qty < 1)
					panel.quantityInput.setText("1");
				else
				{
					qty++;
					panel.quantityInput.setText(String.valueOf(qty));
				}
			}


		}
	}
}
