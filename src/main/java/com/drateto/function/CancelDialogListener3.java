/*
 * Dialog button listener that cancels its dialog whatever button was pressed; onClick never uses
 * the held fragment.
 */
package com.drateto.function;

import android.content.DialogInterface;

class CancelDialogListener3 implements DialogInterface.OnClickListener {

    final ExcludeCalculatorFragment fragment;

    CancelDialogListener3(ExcludeCalculatorFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
