/*
 * Click handler for the WebPageFragment back button that hands the click to the host activity's
 * own back handling.
 */
package com.drateto.trade.view;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

	final WebPageFragment fragment;

	BackButtonListener(WebPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.onBackPressed();
	}

}
