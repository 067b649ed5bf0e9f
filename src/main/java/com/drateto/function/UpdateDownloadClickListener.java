/*
 * Starts a version update. It records the current version name under DownloadSystem, opens the
 * update URL from AppHelper in a VIEW intent, then ends the process.
 */
package com.drateto.function;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;

class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
    final SystemSettingClickListener owner;

    UpdateDownloadClickListener(SystemSettingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EncryptedPreferences pre = new EncryptedPreferences(owner.owner.activity);
        pre.openDefault();
        // Written before leaving, so the stored name is the version that was running when the
        // download started.
        pre.putString("DownloadSystem", AppState.getVersionName());
        Uri uri = Uri.parse(AppHelper.getVersionUpdateUrl((Context) owner.owner.activity));
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        owner.owner.startActivity(intent);
        System.exit(0);
        owner.owner.activity.finish();
    }
}
