/*
 * Forwards any click on the view it is attached to to the owning FingerTouchDialog's
 * navigateToMenu.
 */
package com.drateto.trade.view;

import android.view.View;

class ViewClickDelegateListener implements View.OnClickListener {

	private final FingerTouchDialog owner;

	ViewClickDelegateListener(FingerTouchDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.navigateToMenu();
	}
}
