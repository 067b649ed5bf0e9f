/*
 * Sets the owner's refreshAllowed flag before calling showPreviousItem, so the flag is already
 * true during that call.
 */
package com.drateto.function.classical;

import android.view.View;

class RefreshClickListener implements View.OnClickListener{

	final ClassicalQuotedMainFragment owner;
	
	RefreshClickListener(ClassicalQuotedMainFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.refreshAllowed = true;
		owner.showPreviousItem();
	}
}
