/*
 * OK button of the login-password mismatch alert. It dismisses the alert and resets the flow's
 * views from the current action, buttons and check states.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class PasswordErrorDismissListener implements DialogInterface.OnClickListener{
    final PasswordConfirmClickListener parent;
    PasswordErrorDismissListener(PasswordConfirmClickListener p) {
        parent = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.manager.setViews(parent.manager.action, parent.manager.buttons, parent.manager.checkStates);
    }
}
