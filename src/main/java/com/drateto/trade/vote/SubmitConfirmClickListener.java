/*
 * Confirm button of the unanswered-votes dialog: submits the votes, which saves them and shows
 * VoteMainDetailFragment, then dismisses the dialog.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class SubmitConfirmClickListener implements DialogInterface.OnClickListener {

    final OtherMattersFragment fragment;

    SubmitConfirmClickListener(OtherMattersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.submitVote();
        dialog.dismiss();
    }
}
