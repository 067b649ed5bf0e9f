/*
 * Shows a short toast with the given message on the sync helper's activity.
 */
package com.syterio;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final AccountSyncHelper owner;
    final String message;

    ShowToastRunnable(AccountSyncHelper owner, String message) {
        super();
        this.owner = owner;
        this.message = message;
    }

    public void run() {
        // Posted to the UI thread by showToast.
        Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
    }
}
