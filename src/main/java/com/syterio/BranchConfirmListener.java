/*
 * Positive-button handler for the charge notice in confirmBranchOpen. It keeps the chosen row's
 * code, name and class flag, and opens that branch map with them when the button is pressed.
 */
package com.syterio;

import android.content.DialogInterface;

class BranchConfirmListener implements DialogInterface.OnClickListener {
    final BranchMenuFragment owner;
    final String code;
    final String name;
    final boolean isClass;

    BranchConfirmListener(BranchMenuFragment owner, String code, String name, boolean isClass)
    {
        this.owner = owner;
        this.code = code;
        this.name = name;
        this.isClass = isClass;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        owner.openBranchMap(code, name, isClass);
    }
}
