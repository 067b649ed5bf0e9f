/*
 * Opens the fragment's chtExperience content through openBrowser, passing an empty second argument
 * and false.
 */
package com.drateto.trade.vote;

import android.view.View;

class VoteDirectorClickListener implements View.OnClickListener {
	VoteDirectorClickListener(VoteMatterFragment matterFrag) {
		fragment = matterFrag;
	}

	@Override
	public void onClick(View view) {
		fragment.openBrowser(fragment.chtExperience, "", false);
	}

	final VoteMatterFragment fragment;
}
