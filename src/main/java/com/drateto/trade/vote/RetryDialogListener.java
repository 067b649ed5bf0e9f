/*
 * Dialog button handler that dismisses the dialog first and then calls onValidationPassed on the
 * base vote fragment it holds.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {

    final VoteBaseFragment fragment;

    RetryDialogListener(VoteBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.onValidationPassed();
    }
}
