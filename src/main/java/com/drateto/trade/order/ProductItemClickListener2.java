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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{
		// The current order is cleared before the product at menu position arg2 is selected.
		owner.owner.resetOrder();
		owner.owner.selectOption(arg2);
		owner.owner.alertDialog.cancel();
	}

}
