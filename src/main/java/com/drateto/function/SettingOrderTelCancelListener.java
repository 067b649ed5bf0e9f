package com.drateto.function;

import android.content.DialogInterface;

/**
 * Cancel button of the order-number dialog. It closes without touching the stored ORDER_TEL.
 */
class SettingOrderTelCancelListener implements DialogInterface.OnClickListener {
    final SettingItemClickListener listener;

    SettingOrderTelCancelListener(SettingItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
