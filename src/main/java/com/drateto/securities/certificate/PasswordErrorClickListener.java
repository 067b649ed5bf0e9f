/*
 * Acknowledges the wrong-password alert from LoginPasswordClickListener the same way as the
 * birthday alert: it dismisses, sends retryCount to the progress handler, and reopens the update
 * dialog.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class PasswordErrorClickListener
        implements DialogInterface.OnClickListener {
    final LoginPasswordClickListener owner;

    PasswordErrorClickListener(LoginPasswordClickListener a) {
        owner = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.owner.progressHandler
                .sendEmptyMessage(owner.owner.retryCount);
        owner.owner.showUpdateDialog();
    }
}
