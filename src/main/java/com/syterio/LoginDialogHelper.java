package com.syterio;

import android.content.DialogInterface;

/**
 * Confirm button of the call prompt for one branch row: calls the branch.
 */
class LoginDialogHelper implements DialogInterface.OnClickListener {
    final CallBranchClickListener owner;
    final String[] branchInfo;

    LoginDialogHelper(CallBranchClickListener owner, String[] branchInfo) {
        this.owner = owner;
        this.branchInfo = branchInfo;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.holder.parent.owner.callBranch(owner.holder.position);
    }
}
