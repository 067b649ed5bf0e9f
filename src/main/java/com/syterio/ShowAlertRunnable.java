/*
 * Shows a simple dialog with the message for AccountSyncHelper.showAlert, which posts it to the UI
 * thread.
 */
package com.syterio;

import com.drateto.widget.text.DialogUtils;

class ShowAlertRunnable implements Runnable {
    final AccountSyncHelper owner;
    final String message;
    ShowAlertRunnable(AccountSyncHelper owner, String message) {
        super();
        this.owner = owner;
        this.message = message;
    }

    public void run() {
        DialogUtils.createSimpleDialog(owner.activity, message).show();
    }
}
