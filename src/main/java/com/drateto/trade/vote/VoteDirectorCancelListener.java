/*
 * Dialog button handler that only dismisses its dialog; the stored fragment reference is never
 * used in the click.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class VoteDirectorCancelListener implements DialogInterface.OnClickListener {
	VoteDirectorCancelListener(VoteMatterFragment matterFrag) {
		fragment = matterFrag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final VoteMatterFragment fragment;
}
