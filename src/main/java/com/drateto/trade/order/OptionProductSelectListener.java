package com.drateto.trade.order;

import android.view.View;

class OptionProductSelectListener implements View.OnClickListener
{
	final OptionOrderFragment3 owner;

	OptionProductSelectListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	/**
	 * The menu is kept in owner.alertDialog so that ProductItemClickListener2 can cancel it after
	 * a pick.
	 */
	@Override
	public void onClick(View v)
	{
		// 創選單

		owner.alertDialog = com.drateto.widget.text.DialogUtils
				.createMenuDialogFromItems(
						owner.activity,
						owner.optionNames,
						owner.accInfo.getMessage("FO_PRODUCTS_W"),
						false,
						new ProductItemClickListener2(this));
		owner.alertDialog.show();

	}

}
