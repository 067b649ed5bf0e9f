/*
 * Runs when the cancel dialog is confirmed: it dismisses the dialog, replaces the fragment's
 * itemUtility with a freshly initialised VoteItemUtility so the fragment drops the selections made
 * so far, then pops back to the vote selection screen.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

import com.drateto.securities.vote.util.VoteItemUtility;

class ResetVoteConfirmListener implements DialogInterface.OnClickListener {
    final CancelConfirmListener cancelListener;

    ResetVoteConfirmListener(final CancelConfirmListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();

        this.cancelListener.fragment.itemUtility = new VoteItemUtility();
        this.cancelListener.fragment.itemUtility.init();
        this.cancelListener.fragment.popToVoteMainSelect();
    }
}
