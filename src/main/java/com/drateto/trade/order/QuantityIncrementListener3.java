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
		if (panel.quantityEdit.getText() != null)
		{
			if (panel.quantityEdit.getText().toString().trim().equals(""))
				panel.quantityEdit.setText("1");
			else
			{
				int qty = Integer.parseInt(panel.quantityEdit.getText().toString());
				if (qty < 1)
					panel.quantityEdit.setText("1");
				else
				{
					qty++;
					panel.quantityEdit.setText(String.valueOf(qty));
				}
			}


		}
	}
}
