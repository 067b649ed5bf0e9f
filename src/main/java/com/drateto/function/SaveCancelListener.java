/*
 * Cancel button of the save prompt: it closes the dialog and leaves the editor without writing the
 * edited list to the cache.
 */
package com.drateto.function;

import android.content.DialogInterface;

class SaveCancelListener implements DialogInterface.OnClickListener {
    final MessageHandlerCallback handler;

    SaveCancelListener(MessageHandlerCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        this.handler.fragment.activity.onBackPressed();
    }
}
