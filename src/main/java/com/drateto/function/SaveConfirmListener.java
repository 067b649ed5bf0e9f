/*
 * Confirm button of the save prompt: it flags the save as requested, then saveInternationalList
 * writes the lists and backs out of the screen.
 */
package com.drateto.function;

import android.content.DialogInterface;

class SaveConfirmListener implements DialogInterface.OnClickListener {
    final MessageHandlerCallback handler;

    SaveConfirmListener(MessageHandlerCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.handler.fragment.saveRequested = true;
        this.handler.fragment.saveInternationalList();
    }
}
