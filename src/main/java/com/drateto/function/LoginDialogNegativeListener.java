/*
 * Listener for the login dialog's negative button; the AlertDialog closes itself after the click,
 * so choosing it only dismisses.
 */
package com.drateto.function;

import android.content.DialogInterface;

class LoginDialogNegativeListener implements DialogInterface.OnClickListener {

    private final StockGubaFragment fragment;

    LoginDialogNegativeListener(StockGubaFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

    }
}
