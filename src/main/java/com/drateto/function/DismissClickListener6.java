/*
 * Closes the dialog whose button was pressed and changes no other state. It is constructed with a
 * DeleteAllMessageClickListener as its owner.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissClickListener6 implements DialogInterface.OnClickListener {
    final DeleteAllMessageClickListener owner;

    DismissClickListener6(DeleteAllMessageClickListener instance) {
        this.owner = instance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
