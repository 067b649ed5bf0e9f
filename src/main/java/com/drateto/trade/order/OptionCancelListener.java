package com.drateto.trade.order;

import android.content.DialogInterface;

class OptionCancelListener implements DialogInterface.OnClickListener
{
	final OptionOrderFragment3 owner;

	OptionCancelListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Same effect as the back key in BackKeyListener8.
		owner.resetFlags();
		owner.idle = true;
	}

}
