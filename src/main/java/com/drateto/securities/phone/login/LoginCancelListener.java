package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {
  LoginCancelListener(LoginDialog2 paramNewsPopupActivity) {
    this.owner = paramNewsPopupActivity;
  }
  
  public void onCancel(DialogInterface paramDialogInterface) {
    // Cancelling does something only in login mode 0: a reset with several securities, otherwise
    // the exit dialog.
    if (owner.loginMode == 0) {
      if (owner.accInfo.isMultiSecurities()) {
        owner.resetLogin();
      } else {
        owner.loginHelper.showDialog("DIALOG_EXIT", owner.accInfo.getMessage("LOGIN_EXIT"));
      }
    }
  }
  
  final LoginDialog2 owner;
}
