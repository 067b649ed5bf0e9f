package com.drateto.trade.order;

import android.content.DialogInterface;

/**
 * OK on the cold-product warning of {@link OptionOrderFragment3}: the order goes on to the
 * confirm dialog built in confirmOrder.
 */
class OptionWarningConfirmListener implements DialogInterface.OnClickListener
{
	final OptionOrderFragment3 owner;

	OptionWarningConfirmListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		owner.showConfirmDialog(owner.confirmView);
	}
}
