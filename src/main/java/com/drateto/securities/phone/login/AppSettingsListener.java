package com.drateto.securities.phone.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's page in the system settings, where a permission that may no longer be asked
 * for can still be granted.
 */
class AppSettingsListener implements DialogInterface.OnClickListener {

    private final AgreeAuthorityActivity parent;

    AppSettingsListener(AgreeAuthorityActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", parent.getPackageName(), null));
        parent.startActivity(intent);
    }
}
