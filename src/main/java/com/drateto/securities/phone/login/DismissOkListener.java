/*
 * Button handler that only dismisses its dialog; it is the cancel button of one product's
 * certificate-missing prompt.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class DismissOkListener implements DialogInterface.OnClickListener {

    private final LoginMessageHandler parent;

    DismissOkListener(LoginMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
