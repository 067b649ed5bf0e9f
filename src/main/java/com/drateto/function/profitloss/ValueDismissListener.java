package com.drateto.function.profitloss;

import android.widget.PopupWindow;

/**
 * Puts the open arrow back on the value header each time its drop-down closes, whether by a choice
 * or any other dismissal.
 */
class ValueDismissListener implements PopupWindow.OnDismissListener{
	final NativeInvestFragment owner;
	
	ValueDismissListener(NativeInvestFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void onDismiss() {
		owner.valueText.setCompoundDrawables(null, null, owner.valueArrowOpen, null);
	}
}
