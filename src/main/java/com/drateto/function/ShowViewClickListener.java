/*
 * Makes the keyboard area visible on click by posting ShowViewRunnable through runOnUiThread,
 * which runs it at once on the UI thread.
 */
package com.drateto.function;

import android.view.View;

class ShowViewClickListener implements View.OnClickListener{
	final PhoneNumberFragment owner;
	ShowViewClickListener(PhoneNumberFragment owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.runOnUiThread(new ShowViewRunnable(this));
	}
}
