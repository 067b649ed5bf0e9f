/*
 * Dialog button handler that sends a back press to the owner fragment's activity, whichever button
 * was pressed.
 */
package com.drateto.function;

import android.content.DialogInterface;

class BackPressDialogListener2 implements DialogInterface.OnClickListener {
    final AlertConditionFragment2 owner;

    BackPressDialogListener2(AlertConditionFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.onBackPressed();
    }
}
