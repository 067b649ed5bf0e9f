/*
 * Button handler whose click does nothing; the dialog's own button handling decides whether it
 * closes.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class NoOpClickListener2 implements DialogInterface.OnClickListener {
    final AccountDialogs outer;

    NoOpClickListener2(AccountDialogs outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
