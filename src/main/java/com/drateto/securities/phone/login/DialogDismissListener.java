package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
  DialogDismissListener(LoginDialog2 paramNewsPopupActivity) {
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
