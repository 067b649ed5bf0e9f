/*
 * Cancel-button handler for UrlPageChangeListener's mobile-data warning. It cancels the dialog, so
 * no URL is opened.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class UrlCancelClickListener implements DialogInterface.OnClickListener {
    final UrlPageChangeListener owner;

    UrlCancelClickListener(UrlPageChangeListener urlPageChangeListener) {
        this.owner = urlPageChangeListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
