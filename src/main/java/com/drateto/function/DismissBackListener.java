/*
 * Dialog button for the custom-list screen; it closes the dialog first and then runs the
 * activity's back action to leave the screen.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissBackListener implements DialogInterface.OnClickListener {

    final AddCustomListFragment host;

    DismissBackListener(AddCustomListFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        host.activity.onBackPressed();
    }
}
