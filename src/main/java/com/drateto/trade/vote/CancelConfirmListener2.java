/*
 * Confirm action of the cancel dialog: closes the dialog it came from, then calls
 * popToVoteMainSelect on the fragment held by the originating click listener.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class CancelConfirmListener2 implements DialogInterface.OnClickListener {
    CancelConfirmListener2(CancelClickListener2 cancelClickListener2) {
        this.listener = cancelClickListener2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.listener.fragment.popToVoteMainSelect();
    }

    final CancelClickListener2 listener;
}
