package com.syterio;

import android.content.DialogInterface;

/**
 * Passes the stored message to drateto.launchSecurityLink, whichever button is pressed.
 */
class DratetoConfirmListener implements DialogInterface.OnClickListener {
    final MyDrateto drateto;
    final String message;

    DratetoConfirmListener(MyDrateto drateto, String message) {
        this.drateto = drateto;
        this.message = message;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        drateto.launchSecurityLink(message);
    }
}
