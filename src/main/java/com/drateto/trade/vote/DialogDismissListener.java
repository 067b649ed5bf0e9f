/*
 * Generic dialog button handler created with a VoteBaseFragment. A click only dismisses the dialog
 * the button belongs to.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final VoteBaseFragment owner;

    DialogDismissListener(VoteBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
