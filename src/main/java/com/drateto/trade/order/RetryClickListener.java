/*
 * Dialog button handler that resends the order through OptionOrderFragment3, whichever button is
 * pressed.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener
{
	final OptionOrderFragment3 owner;

	RetryClickListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The order request is sent again.
		owner.sendOrderRequest();
	}

}
