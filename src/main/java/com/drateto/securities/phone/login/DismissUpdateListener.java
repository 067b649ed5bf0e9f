/*
 * Button handler that dismisses its dialog and nothing more; it is built with a LoginProcessor
 * instead of the message handler.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class DismissUpdateListener implements DialogInterface.OnClickListener {

    private final LoginProcessor owner;

    DismissUpdateListener(LoginProcessor instance) {
        owner = instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
