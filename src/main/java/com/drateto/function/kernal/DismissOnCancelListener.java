/*
 * Cancel listener that dismisses the dialog when it is cancelled, such as by the back key.
 */
package com.drateto.function.kernal;

import android.content.DialogInterface;

class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    DismissOnCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
