/*
 * Cancel-button handler for the update confirmation dialog; it only dismisses the dialog and
 * changes no stored state.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {
    final SystemUpdateClickListener clickListener;

    DownloadCancelListener(SystemUpdateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
