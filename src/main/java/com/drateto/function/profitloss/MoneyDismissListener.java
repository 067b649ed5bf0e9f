/*
 * Puts the open arrow back on the money header each time its drop-down closes, whether by a choice
 * or any other dismissal.
 */
package com.drateto.function.profitloss;

import android.widget.PopupWindow;

class MoneyDismissListener implements PopupWindow.OnDismissListener{
	final NativeInvestFragment owner;
	
	MoneyDismissListener(NativeInvestFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void onDismiss() {
		owner.moneyText.setCompoundDrawables(null, null, owner.moneyArrowOpen, null);
	}
}
