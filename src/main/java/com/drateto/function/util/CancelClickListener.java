/*
 * Cancel handler for the add-custom dialog: it hides the soft keyboard for the dialog's shared
 * edit text, then dismisses the dialog.
 */
package com.drateto.function.util;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // hide software keyboard
        AppHelper.hideSoftKeyboard(AddCustomDialog.activity, AddCustomDialog.editText);

        dialog.dismiss();
    }
}
