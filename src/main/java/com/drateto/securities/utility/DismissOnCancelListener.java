/*
 * Dismisses a dialog when it is cancelled by back or an outside touch; the URL notice in
 * AppLinkDialogs uses it.
 */
package com.drateto.securities.utility;

import android.content.DialogInterface;

final class DismissOnCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
