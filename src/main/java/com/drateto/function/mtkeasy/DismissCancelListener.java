/*
 * Cancel listener for MainTabFragment's exit dialog: when the dialog is cancelled, it only
 * dismisses the dialog and the app keeps running.
 */
package com.drateto.function.mtkeasy;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnCancelListener {
    final MainTabFragment owner;

    DismissCancelListener(MainTabFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
