package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class RootWarningListener implements DialogInterface.OnClickListener {
  RootWarningListener(LoginDialog2 paramNewsPopupActivity) {
    this.owner = paramNewsPopupActivity;
  }
  
  /**
   * Button that closes the dialog with no other action.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    paramDialogInterface.dismiss();
  }
  
  final LoginDialog2 owner;
}
