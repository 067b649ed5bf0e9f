package com.drateto.trade.order;

import android.content.DialogInterface;

class OptionWarningCancelListener implements DialogInterface.OnClickListener
{
	final OptionOrderFragment3 owner;

	OptionWarningCancelListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Only the idle flag changes. The order is left as it is.
		owner.idle = true;
	}

}
