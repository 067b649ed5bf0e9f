/*
 * Cancel button of the unanswered-votes dialog; it only dismisses the dialog, so no votes are
 * saved and the screen stays.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class SubmitCancelClickListener implements DialogInterface.OnClickListener {

    final OtherMattersFragment fragment;

    SubmitCancelClickListener(OtherMattersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
