package com.drateto.function;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteAllClickListener5 deleteClick;

    ConfirmDeleteListener(DeleteAllClickListener5 deleteClick) {
        this.deleteClick = deleteClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // currentCode is read when the user confirms, not when the dialog was opened.
        deleteClick.owner.deleteMessage(deleteClick.owner.currentCode);
        dialog.dismiss();
    }
}
