/*
 * Handles the choice made in a branch action menu for the row at holder.position. Choice 0 asks
 * for confirmation before calling, shows the branch entry at index 2 under the call prompt, and
 * passes the branch entry to LoginDialogHelper on OK. Choice 1 opens the branch through the owner.
 * Other values are ignored.
 */
package com.syterio;

import android.app.AlertDialog;
import android.content.DialogInterface;

class CallBranchClickListener implements DialogInterface.OnClickListener {
    final BranchActionClickListener holder;

    CallBranchClickListener(BranchActionClickListener holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // The row data comes from the owner's displayList, at the same position that was tapped.
        String[] branchInfo = holder.parent.owner.displayList.get(holder.position);

        if (which == 0) {
            new AlertDialog.Builder(holder.parent.owner.activity)
                    .setIcon(R.drawable.alert_icon)
                    .setTitle(holder.parent.owner.messageProperties.getProperty("MSG_NOTIFICATION"))
                    .setMessage(holder.parent.owner.messageProperties.getProperty("IS_CALL_BRANCH_TEL") + "\n" + branchInfo[2])
                    .setPositiveButton(holder.parent.owner.messageProperties.getProperty("OK"), new LoginDialogHelper(this, branchInfo))
                    .setNegativeButton(holder.parent.owner.messageProperties.getProperty("CANCEL"), new CallBranchNegativeListener(this))
                    .setOnCancelListener(new CallBranchCancelListener(this))
                    .show();
        } else if (which == 1) {
            holder.parent.owner.openBranch(holder.position);
        }
    }
}
