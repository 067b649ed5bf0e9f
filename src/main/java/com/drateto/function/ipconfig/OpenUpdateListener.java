/*
 * OK choice of the update dialog: it opens the URL from getVersionUpdateUrl with a VIEW intent and
 * then calls closeUpdate.
 */
package com.drateto.function.ipconfig;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drateto.function.util.AppHelper;

class OpenUpdateListener implements DialogInterface.OnClickListener {
    final AppFlowHandler handler;

    OpenUpdateListener(AppFlowHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(AppHelper.getVersionUpdateUrl(handler.manager.activity));
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        handler.manager.activity.startActivity(intent);
        // Runs after startActivity, so the update prompt is closed even though the user has left
        // for the link.
        handler.manager.closeUpdate();
    }
}
