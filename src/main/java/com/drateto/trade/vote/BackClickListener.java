/*
 * Asks the user to confirm leaving the detail page. It builds a confirm dialog and stores it in
 * the fragment's alertDialog field, so both button listeners can dismiss it through their
 * reference back to this listener, then shows it.
 */
package com.drateto.trade.vote;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class BackClickListener implements View.OnClickListener {
	BackClickListener(VoteMainDetailFragment2 mainDetailFrag2) {
		fragment = mainDetailFrag2;
	}

	@Override
	public void onClick(View view) {
		fragment.alertDialog = DialogUtils
				.createConfirmDialog(
						fragment.activity,
						fragment.accInfo.getMessage("ELECVOTE_BACK_ALERT_TEXT"),
						fragment.accInfo.getMessage(""),
						new BackConfirmListener(this),
						fragment.accInfo.getMessage("CANCEL"),
						new BackCancelListener(this));

		fragment.alertDialog.show();
	}

	final VoteMainDetailFragment2 fragment;
}
