/*
 * Retry button of the wrong-password notice from BirthdayOkListener. It dismisses the notice,
 * sends retryCount as the what code to progressHandler, and shows the birthday and password dialog
 * again.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class PasswordRetryListener implements DialogInterface.OnClickListener {
    final BirthdayOkListener parent;

    PasswordRetryListener(BirthdayOkListener birthdayOkListener) {
        this.parent = birthdayOkListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.controller.progressHandler.sendEmptyMessage(parent.controller.retryCount);
        parent.controller.showBirthdayPwDialog();
    }
}
