package com.drateto.trade.vote;

import android.content.DialogInterface;

/**
 * Declines a new login after the vote session timed out: back to the vote main screen.
 */
class LogoutCancelListener implements DialogInterface.OnClickListener {
    final VoteBaseFragment owner;

    LogoutCancelListener(VoteBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.popToVoteMain();
    }
}
