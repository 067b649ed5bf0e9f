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
        // Duration 0 equals Toast.LENGTH_SHORT. Posted to the UI thread by showToast.
        Toast.makeText(owner.activity, message, 0).show();
    }
}
