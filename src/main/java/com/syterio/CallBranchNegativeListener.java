/*
 * Cancel button of the call confirmation. The empty body is enough, because AlertDialog closes
 * itself after a button click.
 */
package com.syterio;

import android.content.DialogInterface;

class CallBranchNegativeListener implements DialogInterface.OnClickListener {
    final CallBranchClickListener owner;

    CallBranchNegativeListener(CallBranchClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
