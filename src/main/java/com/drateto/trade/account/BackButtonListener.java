/*
 * Action bar back button listener that passes the click to the fragment's activity as a back
 * press.
 */
package com.drateto.trade.account;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
	final AccountTabFragment page;

	BackButtonListener(AccountTabFragment page) {
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		page.activity.onBackPressed();
	}
}
