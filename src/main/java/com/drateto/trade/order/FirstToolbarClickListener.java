package com.drateto.trade.order;

import android.view.View;

class FirstToolbarClickListener implements View.OnClickListener
{
	final OptionOrderFragment3 owner;

	FirstToolbarClickListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		// The tapped view is passed so the popup shows at it.
		owner.bestPopup.showAt(view);
	}

}
