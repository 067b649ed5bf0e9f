/*
 * Click listener for the show-mode button that flips the owner's showMode: 0 becomes 1, and any
 * other value becomes 0.
 */
package com.drateto.function.mtkeasy;

import android.view.View;

class ShowModeClickListener implements View.OnClickListener {

	final SelfChooseFragment owner;

	ShowModeClickListener(SelfChooseFragment fragment)
	{
		owner = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.showMode == 0) {
			owner.showMode = 1;
		}
		else {
			owner.showMode = 0;
		}
	}
	
}
