/*
 * Button handler for the dialogs built by ExcludeDrcCalculatorFragment.showErrorDialog; a click
 * cancels the dialog, which closes it.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DialogCancelListener3 implements DialogInterface.OnClickListener {
    final ExcludeDrcCalculatorFragment fragment;

    DialogCancelListener3(final ExcludeDrcCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
