/*
 * Dismiss handler for the short-code error dialog. It looks up the progress1 view in the activity
 * and closes the dialog, leaving the code input untouched for another attempt.
 */
package com.drateto.function;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.LinearLayout;

class ErrorDialogListener implements DialogInterface.OnClickListener {
    final AuthCodeClickListener parent;

    ErrorDialogListener(AuthCodeClickListener parent) {
        this.parent = parent;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        LinearLayout progress1 = (LinearLayout) parent.fragment.activity.findViewById(ViewIds.progress1);
        dialog.dismiss();
    }
}
