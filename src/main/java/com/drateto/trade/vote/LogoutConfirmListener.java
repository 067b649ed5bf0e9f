package com.drateto.trade.vote;

import android.content.DialogInterface;

/**
 * After the vote session timed out, logs in again (TDCC001) and returns to the vote main screen.
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final VoteBaseFragment owner;

    LogoutConfirmListener(VoteBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.returnToVoteMain = true;
        owner.sendTdcc001();
    }
}
