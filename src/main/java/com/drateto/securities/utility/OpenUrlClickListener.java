/*
 * Runs the positive button of the charge notice dialog in AppLinkDialogs. It keeps the context and
 * URL from construction and opens the URL through AppLinkDialogs.openUrl when clicked.
 */
package com.drateto.securities.utility;

import android.content.Context;
import android.content.DialogInterface;

final class OpenUrlClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final String url;

    OpenUrlClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppLinkDialogs.openUrl(this.context, this.url);
    }
}
