/*
 * Click handler that starts a login with its fixed flag and then dismisses the login dialog, doing
 * nothing when LoginDialog2.isClickTooFast returns true.
 */
package com.drateto.securities.phone.login;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
  DialogDismissClickListener(LoginDialog2 owner, boolean flag) {
    this.owner = owner;
    this.flag = flag;
  }
  
  public void onClick(View view) {
    if (!LoginDialog2.isClickTooFast()) {
      owner.doLogin(this.flag);
      owner.loginDialog.dismiss();
    } 
  }
  
  final LoginDialog2 owner;
  final boolean flag;
}
