/*
 * Handles the cancel button of the list dialog built by FutureDateClickListener2, cancelling the
 * dialog that listener stored on the fragment.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class FutureDateCancelListener implements DialogInterface.OnClickListener {
    final FutureDateClickListener2 listener;

    FutureDateCancelListener(FutureDateClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.listener.fragment.alertDialog.cancel();
    }
}
