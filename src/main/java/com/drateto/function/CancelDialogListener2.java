/*
 * Handles the negative button of the login prompt built by GubaSearchFragment.buildLoginDialog; it
 * takes no action, so choosing it just lets the dialog close.
 */
package com.drateto.function;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final GubaSearchFragment fragment;

    CancelDialogListener2(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
