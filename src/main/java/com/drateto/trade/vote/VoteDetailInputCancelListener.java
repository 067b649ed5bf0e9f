/*
 * Handles the cancel button of the account-number prompt that VoteDetailClickListener shows. It
 * only dismisses the dialog, so no query page opens.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class VoteDetailInputCancelListener implements DialogInterface.OnClickListener {
    final VoteDetailClickListener owner;

    VoteDetailInputCancelListener(VoteDetailClickListener voteDetailClickListener) {
        this.owner = voteDetailClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
