/*
 * Closes the dialog whenever one of its buttons is clicked; the button index does not change the
 * outcome.
 */
package com.drateto.function.kernal;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    DismissClickListener2(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
