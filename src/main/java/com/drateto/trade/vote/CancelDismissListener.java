/*
 * Dialog button handler that only dismisses the dialog, leaving the fragment's vote state
 * untouched; the held cancelListener is not read here.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
    final CancelConfirmListener cancelListener;

    CancelDismissListener(final CancelConfirmListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

}
