/*
 * Dialog button handler in the order-phone confirm flow; it only dismisses the dialog it belongs
 * to.
 */
package com.drateto.function;

import android.content.DialogInterface;

class OrderTelAlertListener implements DialogInterface.OnClickListener {
    final SettingOrderTelConfirmListener listener;

    OrderTelAlertListener(SettingOrderTelConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
