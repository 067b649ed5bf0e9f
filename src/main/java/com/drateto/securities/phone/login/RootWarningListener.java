package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class RootWarningListener implements DialogInterface.OnClickListener {
  RootWarningListener(LoginDialog2 owner) {
    this.owner = owner;
  }
  
  /**
   * Button that closes the dialog with no other action.
   */
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
  
  final LoginDialog2 owner;
}
