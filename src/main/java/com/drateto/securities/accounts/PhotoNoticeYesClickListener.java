package com.drateto.securities.accounts;

import android.content.DialogInterface;

/**
 * "Yes" on the photo notice: another photo is taken, starting from a fresh camera dialog.
 */
class PhotoNoticeYesClickListener implements DialogInterface.OnClickListener {
    final AccountDialogs outer;

    PhotoNoticeYesClickListener(AccountDialogs outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.retakePhoto();
    }
}
