package com.drateto.trade.vote;

import android.content.DialogInterface;

/**
 * Closes the vote result dialog and goes on with the vote list.
 */
class StatusDismissListener implements DialogInterface.OnClickListener {
    final VoteBaseFragment owner;

    StatusDismissListener(VoteBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.popToVoteMainSelect();
    }
}
