/*
 * Negative button of the MLS wrong-password dialog; it only dismisses, without reopening the
 * password dialog.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class DismissOnClickListenerFive implements DialogInterface.OnClickListener {
    final VerifyPasswordClickListener owner;
    DismissOnClickListenerFive(VerifyPasswordClickListener a){ owner = a; }
    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
