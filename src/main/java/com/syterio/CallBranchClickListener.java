package com.syterio;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Handles the two-item menu for one branch row. Item 0 asks before calling; item 1 hands off to
 * the fragment.
 */
class CallBranchClickListener implements DialogInterface.OnClickListener {
    final BranchItemClickListener holder;

    CallBranchClickListener(BranchItemClickListener holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // This is the row data for the tapped position. Index 2 goes into the message, so each
        // entry needs at least three elements.
        String[] branchInfo = (String[])holder.adapter.owner.itemClickListener.get(holder.position);

        if (which == 0) {
            new AlertDialog.Builder(holder.adapter.owner.activity)
                    .setIcon(R.drawable.alert_icon)
                    .setTitle(holder.adapter.owner.configProps2.getMessage("MSG_NOTIFICATION"))
                    .setMessage(holder.adapter.owner.configProps2.getMessage("IS_CALL_BRANCH_TEL") + "\n" + branchInfo[2])
                    .setPositiveButton(holder.adapter.owner.configProps2.getMessage("OK"), new LoginDialogHelper(this, branchInfo))
                    .setNegativeButton(holder.adapter.owner.configProps2.getMessage("CANCEL"), new CallBranchNegativeListener(this))
                    .setOnCancelListener(new CallBranchCancelListener(this))
                    .show();
        } else if (which == 1) {
            BranchListFragment.access$5000(holder.adapter.owner, holder.position);
        }
    }
}
