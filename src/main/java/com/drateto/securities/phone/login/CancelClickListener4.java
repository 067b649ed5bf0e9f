package com.drateto.securities.phone.login;

import android.view.View;

class CancelClickListener4 implements View.OnClickListener {
  CancelClickListener4(LoginDialog2 owner) {
    this.owner = owner;
  }
  
  public void onClick(View view) {
    // In mode 0 the exit dialog or a reset follows. In every mode this dialog is then dismissed if
    // present.
    if (owner.loginMode == 0)
      if (!owner.accInfo.isMultiSecurities()) {
        ITPLoginHelper loginHelper = owner.loginHelper;
        loginHelper.saveValue("DIALOG_EXIT", owner.accInfo.getMessage("LOGIN_EXIT"));
      } else {
        owner.resetLogin();
      }  
    if (owner.loginDialog != null)
      owner.loginDialog.dismiss(); 
  }
  
  final LoginDialog2 owner;
}
