package com.drateto.function;

import android.content.DialogInterface;

/**
 * Cancel button of the sale-number dialog. It closes and leaves SALE_TEL unchanged.
 */
class SettingSaleTelCancelListener implements DialogInterface.OnClickListener {
    final SettingItemClickListener listener;

    SettingSaleTelCancelListener(SettingItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
