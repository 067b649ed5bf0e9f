/*
 * Click listener used as the cancel button of MainTabFragment's exit dialog; a click only
 * dismisses the dialog and the app keeps running.
 */
package com.drateto.function.mtkeasy;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final MainTabFragment owner;

    DismissClickListener(MainTabFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
