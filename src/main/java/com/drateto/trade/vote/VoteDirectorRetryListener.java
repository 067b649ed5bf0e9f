/*
 * Retry button: dismisses the dialog, then resends sendTdcc008Request with the fragment's
 * votedCandidates as they are at click time.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class VoteDirectorRetryListener implements DialogInterface.OnClickListener {
	VoteDirectorRetryListener(VoteMatterFragment matterFrag) {
		fragment = matterFrag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
		fragment.sendTdcc008Request(fragment.votedCandidates);
	}

	final VoteMatterFragment fragment;
}
