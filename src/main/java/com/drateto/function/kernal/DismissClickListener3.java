/*
 * Button listener for main activity dialogs that simply dismisses the dialog, ignoring which
 * button was pressed.
 */
package com.drateto.function.kernal;

import android.content.DialogInterface;

class DismissClickListener3 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissClickListener3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
