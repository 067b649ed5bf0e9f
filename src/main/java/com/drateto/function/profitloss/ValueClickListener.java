package com.drateto.function.profitloss;

import android.view.View;

/**
 * Opens the value drop-down when its header is tapped, and swaps that header's arrow to the close
 * icon while the popup is showing.
 */
class ValueClickListener implements View.OnClickListener{
	final NativeInvestFragment owner;
	
	ValueClickListener(NativeInvestFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.valuePopup.show();
		owner.valueText.setCompoundDrawables(null, null, owner.valueArrowClose, null);
	}
}
