package com.drateto.trade.order;

import android.view.View;

class OptionSecondBestFiveListener implements View.OnClickListener
{
	final OptionOrderFragment3 owner;

	OptionSecondBestFiveListener(OptionOrderFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		// The tapped view is passed so the toolbar can toggle relative to it.
		owner.secondToolbar.toggle(view);
	}

}
