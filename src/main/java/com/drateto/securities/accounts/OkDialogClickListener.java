/*
 * OK button handler that dismisses the dialog it belongs to and performs no other work.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

 class OkDialogClickListener implements DialogInterface.OnClickListener {
   final AccountDialogs outer;
   OkDialogClickListener(AccountDialogs outer) { this.outer = outer; }
    @Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
