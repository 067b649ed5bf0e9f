/*
 * Dismisses the OK dialog that SmartAddClickListener2 shows when the group name is blank and no
 * condition is selected.
 */
package com.drateto.function.mtksmart;

import android.content.DialogInterface;

class BothEmptyDialogListener implements DialogInterface.OnClickListener{

    final SmartAddClickListener2 owner;

    BothEmptyDialogListener(SmartAddClickListener2 owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
