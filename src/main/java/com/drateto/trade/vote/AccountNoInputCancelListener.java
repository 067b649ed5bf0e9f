/*
 * Handles the cancel button of the account-number prompt that VoteAccountNoClickListener opens.
 * Clicking it only dismisses the dialog, so the detail page is not opened.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class AccountNoInputCancelListener implements DialogInterface.OnClickListener {
    final VoteAccountNoClickListener owner;

    AccountNoInputCancelListener(VoteAccountNoClickListener voteAccountNoClickListener) {
        this.owner = voteAccountNoClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
