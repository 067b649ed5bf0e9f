/*
 * Dialog button handler that only dismisses the pressed dialog and leaves the matter-vote fragment
 * and its state untouched.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {

    final VoteMatterFragment2 fragment;

    CloseDialogListener(VoteMatterFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
