/*
 * Serves as both the button-click listener and the cancel listener for the TestServerIpDialog
 * editor. In both cases it only dismisses the dialog, so nothing that was typed into the fields is
 * saved.
 */
package com.drateto.function.ipconfig;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {

    final TestServerIpDialog owner;

    DialogDismissListener(TestServerIpDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
