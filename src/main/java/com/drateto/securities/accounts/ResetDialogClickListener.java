/*
 * Confirm handler that submits the certificate through the shared dialogs object and only then
 * dismisses the dialog, so submission runs first on the click thread.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class ResetDialogClickListener implements DialogInterface.OnClickListener {
   final AccountDialogs outer;

   ResetDialogClickListener(AccountDialogs outer) { this.outer = outer; }

        @Override
        public void onClick(DialogInterface dialog, int which) {
                                    outer.submitCertificate();
                                    dialog.dismiss();

        }
}
