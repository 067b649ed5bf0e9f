/*
 * OK-button listener for the condition-limit dialog shown by SmartConditionViewHolder; it only
 * dismisses the dialog, whichever button index arrives.
 */
package com.drateto.function.mtksmart;

import android.content.DialogInterface;

class ConditionLimitDialogListener implements DialogInterface.OnClickListener{


    final SmartConditionViewHolder owner;

    ConditionLimitDialogListener(SmartConditionViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
