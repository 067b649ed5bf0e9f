package com.drateto.function;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteAllClickListener5 deleteClick;

    CancelDeleteListener(DeleteAllClickListener5 deleteClick) {
        this.deleteClick = deleteClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling sends no request and leaves the list unchanged.
        dialog.dismiss();
    }
}
