/*
 * Dismisses the OK dialog that SmartIndexFlagViewHolder shows when a user tries to select another
 * condition after ten are already chosen.
 */
package com.drateto.function.mtksmart;

import android.content.DialogInterface;

class ConditionLimitDialogListener2 implements DialogInterface.OnClickListener{

    final SmartIndexFlagViewHolder holder;

    ConditionLimitDialogListener2(SmartIndexFlagViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
