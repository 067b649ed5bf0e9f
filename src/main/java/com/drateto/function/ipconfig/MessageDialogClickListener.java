/*
 * Button handler for the dialog that ShowMessageRunnable shows; it ignores which button was
 * pressed and closes the IP settings through the runnable's page.
 */
package com.drateto.function.ipconfig;

import android.content.DialogInterface;

class MessageDialogClickListener implements DialogInterface.OnClickListener {
    final ShowMessageRunnable task;

    MessageDialogClickListener(ShowMessageRunnable runnable) {
        this.task = runnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        task.owner.dismissSettings();
    }
}
