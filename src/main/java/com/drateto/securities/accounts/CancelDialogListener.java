/*
 * When the dialog is cancelled, calls the AccountDialog's dismiss listener with true, if one is
 * set, and then dismisses the dialog.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {

    final AccountDialog f;

    CancelDialogListener(AccountDialog accountDialog) {
        this.f = accountDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.f.dismissListener != null) {
            this.f.dismissListener.onConfirm(dialog, true);
        }
        dialog.dismiss();
    }
}
