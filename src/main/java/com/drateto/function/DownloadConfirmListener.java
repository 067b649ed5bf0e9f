/*
 * Confirm handler for the update dialog. It records the current version name in encrypted
 * preferences under "DownloadSystem", opens the update URL in a viewing app, and then ends the
 * process.
 */
package com.drateto.function;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final SystemUpdateClickListener clickListener;

    DownloadConfirmListener(final SystemUpdateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final EncryptedPreferences ep = new EncryptedPreferences(this.clickListener.fragment.activity);
        ep.openDefault();
        ep.putString("DownloadSystem", AppState.getVersionName());

        // The URL comes from AppHelper for the current activity, and ACTION_VIEW lets the system
        // choose a handler such as a browser.
        final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.getVersionUpdateUrl(
            this.clickListener.fragment.activity
        )));
        this.clickListener.fragment.startActivity(i);
        // Ends the whole process right after the update page is launched.
        System.exit(0);
        this.clickListener.fragment.activity.finish();

    }
}
