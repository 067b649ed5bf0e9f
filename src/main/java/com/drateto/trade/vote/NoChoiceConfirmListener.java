/*
 * Continues even though some items are unanswered. It opens the confirm page, which saves the vote
 * hints first, then dismisses the warning dialog that validateChoices showed.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class NoChoiceConfirmListener implements DialogInterface.OnClickListener {
    NoChoiceConfirmListener(VoteMainDetailFragment2 voteMainDetailFragment2) {
        this.fragment = voteMainDetailFragment2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.openConfirmPage();
        dialog.dismiss();
    }

    final VoteMainDetailFragment2 fragment;
}
