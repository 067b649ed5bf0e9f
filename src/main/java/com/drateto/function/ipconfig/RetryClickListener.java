/*
 * Retry button of the start-error dialog: it posts 66008 to the page handler so the start step
 * runs again.
 */
package com.drateto.function.ipconfig;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final AppFlowHandler handler;

    RetryClickListener(AppFlowHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.manager.handler.sendEmptyMessage(66008);
    }
}
