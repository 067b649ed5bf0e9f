/*
 * Settings button for the no network dialog: opens the system settings screen, then finishes the
 * activity and terminates the process, leaving the settings screen running as a separate activity.
 */
package com.drateto.function.kernal;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class SettingsClickListener implements DialogInterface.OnClickListener {
    final MainHandlerCallback handler;

    SettingsClickListener(MainHandlerCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        handler.activity.finish();
        System.exit(0);
    }
}
