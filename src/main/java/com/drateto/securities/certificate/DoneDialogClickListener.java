/*
 * Confirm button of the done dialog shown by CaUiMessageHandler; pressing it makes the flow send
 * its request.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class DoneDialogClickListener implements DialogInterface.OnClickListener {

    final CaUiMessageHandler parent;
    DoneDialogClickListener(CaUiMessageHandler p) {
        parent = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.manager.sendRequest();
    }

}
