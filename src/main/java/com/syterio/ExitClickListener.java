/*
 * Handles ActionBarMenu's exit button by forwarding the click to the main activity's onBack.
 */
package com.syterio;

import android.view.View;

class ExitClickListener implements View.OnClickListener{
	final ActionBarMenu actionBarMenu;
	ExitClickListener(ActionBarMenu menu) {
		this.actionBarMenu = menu;
	}
	public void onClick(View view) {
		actionBarMenu.mainActivity.onBack();
	}
}
