package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class FunctionItemClickListener implements AdapterView.OnItemClickListener
{
	final OptionPriceTypeListener owner;

	FunctionItemClickListener(OptionPriceTypeListener owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id)
	{

		// position indexes the same getPriceTypes array shown in the menu, so the button caption
		// matches the chosen entry.
		String[] priceTypes = owner.owner.getPriceTypes();
		// The trade type changes before the price type is set.
		owner.owner.onTradeTypeChanged(position);
		owner.owner.setPriceMode(position);
		owner.owner.alertDialog.dismiss();
		owner.owner.setPriceButton.setText(priceTypes[position]);

	}

}
