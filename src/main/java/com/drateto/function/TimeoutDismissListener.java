/*
 * Closes the timeout dialog shown when the authorize request closes without a reply; nothing else
 * changes.
 */
package com.drateto.function;

import android.content.DialogInterface;

class TimeoutDismissListener implements DialogInterface.OnClickListener {
    final AuthorizeHandler parent;

    TimeoutDismissListener(AuthorizeHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
