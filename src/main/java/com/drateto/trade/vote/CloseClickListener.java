/*
 * Navigates back by calling goBack on the given fragment whenever the attached view is clicked.
 */
package com.drateto.trade.vote;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	CloseClickListener(VoteBaseFragment baseFrag) {
		fragment = baseFrag;
	}

	@Override
	public void onClick(View view) {
		fragment.goBack();
	}

	final VoteBaseFragment fragment;
}
