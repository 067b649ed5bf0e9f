/*
 * Runs when the login dialog is cancelled: with multiple securities the login is reset, otherwise
 * the LOGIN_EXIT message is saved under DIALOG_EXIT.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
  DialogCancelListener(LoginDialog2 owner) {
    this.owner = owner;
  }
  
  public void onCancel(DialogInterface dialog) {
    if (owner.accInfo.isMultiSecurities()) {
      owner.resetLogin();
    } else {
      owner.loginHelper.saveValue("DIALOG_EXIT", owner.accInfo.getMessage("LOGIN_EXIT"));
    }
  }
  
  final LoginDialog2 owner;
}
