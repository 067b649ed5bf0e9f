/*
 * Button handler that cancels the dialog it is attached to, which also fires any cancel listener
 * set on it.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
   final LoginDialog2 loginPage;

   CancelDialogClickListener(LoginDialog2 page) {
      this.loginPage = page;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
