package com.drateto.securities.accounts;

import android.content.DialogInterface;

/**
 * "Cancel" on the camera dialog: the photo taken so far is dropped and nothing is uploaded.
 */
class CancelPhotoClickListener implements DialogInterface.OnClickListener {
    final AccountDialogs outer;

    CancelPhotoClickListener(AccountDialogs outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.isLoading = false;
        outer.photoBuffers = null;
        dialog.dismiss();
    }
}
