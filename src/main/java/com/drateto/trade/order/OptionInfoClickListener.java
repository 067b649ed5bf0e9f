package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.TradeStrings;

class OptionInfoClickListener implements View.OnClickListener
{
	final OptionOrderFragment3 owner;

	OptionInfoClickListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		// The ORCN help text is shown through the error-message dialog.
		String msg_orcn = owner.activity.getResources()
				.getString(TradeStrings.orcn_message_context);
		owner.showErrorMessage(msg_orcn);
	}

}
