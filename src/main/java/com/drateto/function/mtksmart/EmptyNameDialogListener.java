/*
 * Dismisses the OK dialog that SmartAddClickListener2 shows when the group name is blank but some
 * conditions are selected.
 */
package com.drateto.function.mtksmart;

import android.content.DialogInterface;

class EmptyNameDialogListener implements DialogInterface.OnClickListener{

    final SmartAddClickListener2 owner;

    EmptyNameDialogListener(SmartAddClickListener2 owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
