/*
 * Dialog button handler in the sale-phone confirm flow; it only dismisses the dialog it belongs
 * to.
 */
package com.drateto.function;

import android.content.DialogInterface;

class SaleTelAlertListener implements DialogInterface.OnClickListener {
    final SettingSaleTelConfirmListener listener;

    SaleTelAlertListener(SettingSaleTelConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
