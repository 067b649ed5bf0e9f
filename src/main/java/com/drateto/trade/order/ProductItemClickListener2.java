package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class ProductItemClickListener2 implements AdapterView.OnItemClickListener
{
	final OptionProductSelectListener owner;

	ProductItemClickListener2(OptionProductSelectListener owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The current order is cleared before the product at menu position is selected.
		owner.owner.resetOrder();
		owner.owner.selectOption(position);
		owner.owner.alertDialog.cancel();
	}

}
