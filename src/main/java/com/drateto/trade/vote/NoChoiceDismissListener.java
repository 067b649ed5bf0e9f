/*
 * Closes the unanswered-items warning so the user stays on the detail page to fill in the
 * remaining choices; nothing else changes.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class NoChoiceDismissListener implements DialogInterface.OnClickListener {
    NoChoiceDismissListener(VoteMainDetailFragment2 voteMainDetailFragment2) {
        this.fragment = voteMainDetailFragment2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final VoteMainDetailFragment2 fragment;
}
