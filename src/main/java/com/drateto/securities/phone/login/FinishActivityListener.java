/*
 * Dialog button listener that finishes the given permission activity; showDeniedDialog uses it as
 * the leave button.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {

    final AgreeAuthorityActivity activity;

    FinishActivityListener(AgreeAuthorityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
