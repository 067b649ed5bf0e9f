package com.drateto.securities.phone.login;

import android.view.View;

class CancelClickListener5 implements View.OnClickListener {
  CancelClickListener5(LoginDialog2 owner) {
    this.owner = owner;
  }
  
  public void onClick(View view) {
    // With several securities, exit resets the login and closes this dialog. Otherwise the exit
    // dialog appears and this one stays open.
    if (owner.accInfo.isMultiSecurities()) {
      if (owner.accInfo.isMultiSecurities())
        owner.resetLogin(); 
      if (owner.loginDialog != null)
        owner.loginDialog.dismiss(); 
    } else {
      ITPLoginHelper loginHelper = owner.loginHelper;
      loginHelper.saveValue("DIALOG_EXIT", owner.accInfo.getMessage("LOGIN_EXIT"));
    } 
  }
  
  private final LoginDialog2 owner;
}
