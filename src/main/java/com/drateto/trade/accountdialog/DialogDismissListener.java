/*
 * Click listener that closes the dialog it was built with. ActiveMessageHelper uses it for the
 * cancel button of the sub-item bottom dialog.
 */
package com.drateto.trade.accountdialog;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
