/*
 * Cancel handler that dismisses the dialog when it is cancelled, for example by the back key.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnCancelListener {

    private final LoginMessageHandler parent;

    CancelDismissListener(LoginMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }

}
