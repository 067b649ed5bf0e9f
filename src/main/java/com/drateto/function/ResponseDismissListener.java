/*
 * Closes the dialog showing the authorize request's server error (handler message 4); nothing else
 * changes.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ResponseDismissListener implements DialogInterface.OnClickListener {
    final AuthorizeHandler parent;

    ResponseDismissListener(AuthorizeHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
