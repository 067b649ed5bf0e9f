/*
 * Dialog button handler that dismisses the dialog and then clears the host's data, the same clear
 * InvestQueryCallback performs on empty replies.
 */
package com.drateto.function;

import android.content.DialogInterface;

class RetryDismissListener implements DialogInterface.OnClickListener {
    final InvestCalculatingFragment3 owner;

    RetryDismissListener(InvestCalculatingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.host.clearData();
    }
}
