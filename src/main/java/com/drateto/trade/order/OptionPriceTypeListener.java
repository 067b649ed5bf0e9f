package com.drateto.trade.order;

import android.view.View;

class OptionPriceTypeListener implements View.OnClickListener
{
	final OptionOrderFragment3 owner;

	OptionPriceTypeListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	/**
	 * The menu is kept in owner.alertDialog so that FunctionItemClickListener can dismiss it after
	 * a pick.
	 */
	@Override
	public void onClick(View v)
	{
		// 創選單
		owner.alertDialog = com.drateto.widget.text.DialogUtils
				.createMenuDialogFromItems(
						owner.activity,
						owner.getPriceTypes(),
						owner.accInfo.getMessage("MSG_FUNC"),
						false,
						new FunctionItemClickListener(this));
		owner.alertDialog.show();

	}

}
