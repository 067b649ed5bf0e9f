/*
 * Second button of the cancel dialog: it only dismisses the dialog, so the voting page and its
 * choices stay as they are.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class CancelDismissListener2 implements DialogInterface.OnClickListener {
    CancelDismissListener2(CancelClickListener2 cancelClickListener2) {
        this.listener = cancelClickListener2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final CancelClickListener2 listener;
}
