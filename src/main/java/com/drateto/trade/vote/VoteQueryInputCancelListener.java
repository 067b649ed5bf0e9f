/*
 * Handles the cancel button of the account-number prompt that VoteQueryClickListener shows. It
 * only dismisses the dialog, so no query page opens.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class VoteQueryInputCancelListener implements DialogInterface.OnClickListener {
    final VoteQueryClickListener owner;

    VoteQueryInputCancelListener(VoteQueryClickListener voteQueryClickListener) {
        this.owner = voteQueryClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
