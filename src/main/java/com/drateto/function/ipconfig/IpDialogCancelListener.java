/*
 * Runs when the IP summary dialog is cancelled, calling dismissSettings on the page reached
 * through the IpConfirmClickListener that built that dialog.
 */
package com.drateto.function.ipconfig;

import android.content.DialogInterface;

class IpDialogCancelListener implements DialogInterface.OnCancelListener {
    final IpConfirmClickListener owner;

    IpDialogCancelListener(IpConfirmClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        owner.page.dismissSettings();
    }
}
