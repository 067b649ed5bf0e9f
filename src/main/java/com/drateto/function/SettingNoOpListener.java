/*
 * Neutral-button handler for the service-phone dialog that does nothing itself; the dialog still
 * closes after the click.
 */
package com.drateto.function;

import android.content.DialogInterface;

class SettingNoOpListener implements DialogInterface.OnClickListener {
    final SettingItemClickListener listener;

    SettingNoOpListener(SettingItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
