package com.drateto.trade.vote;

import android.content.DialogInterface;

/**
 * Keeps the candidates for correction when their account names do not match.
 */
class NameCancelListener implements DialogInterface.OnClickListener {
    final VoteBaseFragment owner;

    NameCancelListener(VoteBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
