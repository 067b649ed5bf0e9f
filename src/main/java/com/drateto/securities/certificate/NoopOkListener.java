/*
 * Button handler whose click does nothing; the Android dialog dismisses itself after a button
 * listener returns.
 */
package com.drateto.securities.certificate;

import android.content.DialogInterface;

class NoopOkListener implements DialogInterface.OnClickListener {
    final ChcaOrder controller;

    NoopOkListener(ChcaOrder ca) {
        this.controller = ca;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
