/*
 * Opens the money drop-down when its header is tapped, and swaps that header's arrow to the close
 * icon while the popup is showing.
 */
package com.drateto.function.profitloss;

import android.view.View;

class MoneyClickListener implements View.OnClickListener{
	final NativeInvestFragment owner;
	
	MoneyClickListener(NativeInvestFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		owner. moneyPopup.show();
		owner.moneyText.setCompoundDrawables(null, null, owner.moneyArrowClose, null);
	}
}
