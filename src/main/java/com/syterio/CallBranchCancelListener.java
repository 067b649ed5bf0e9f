/*
 * Cancel handler for the call-branch confirmation. It takes no action, because the framework
 * already closes a dialog when it is cancelled.
 */
package com.syterio;

import android.content.DialogInterface;

class CallBranchCancelListener implements DialogInterface.OnCancelListener {
    final CallBranchClickListener owner;

    CallBranchCancelListener(CallBranchClickListener owner) {
        this.owner = owner;
    }

    public void onCancel(DialogInterface dialogInterface) {
    }
}
