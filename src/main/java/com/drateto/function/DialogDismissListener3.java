/*
 * Dismisses the dialog when any of its buttons is clicked, whatever value `which` carries; the
 * DeleteAllClickListener3 it was built with is kept in `owner`.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DialogDismissListener3 implements DialogInterface.OnClickListener
{
    final DeleteAllClickListener3 owner;
    
    DialogDismissListener3(final DeleteAllClickListener3 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
