package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginCancelOnDismiss implements DialogInterface.OnCancelListener {
  LoginCancelOnDismiss(LoginDialog2 owner) {
    this.owner = owner;
  }
  
  public void onCancel(DialogInterface dialog) {
    // Cancelling does something only in login mode 0: a reset with several securities, otherwise
    // the exit dialog.
    if (owner.loginMode == 0) {
      if (owner.accInfo.isMultiSecurities()) {
        owner.resetLogin();
      } else {
        owner.loginHelper.saveValue("DIALOG_EXIT", owner.accInfo.getMessage("LOGIN_EXIT"));
      }
    }
  }
  
  final LoginDialog2 owner;
}
