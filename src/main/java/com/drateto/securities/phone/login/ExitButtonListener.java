package com.drateto.securities.phone.login;

import android.view.View;

class ExitButtonListener implements View.OnClickListener {
  ExitButtonListener(LoginDialog2 paramNewsPopupActivity) {
    this.owner = paramNewsPopupActivity;
  }
  
  public void onClick(View paramView) {
    // In mode 0 the exit dialog or a reset follows. In every mode this dialog is then dismissed if
    // present.
    if (owner.loginMode == 0)
      if (!owner.accInfo.isMultiSecurities()) {
        LoginHelper loginHelper = owner.loginHelper;
        loginHelper.showDialog("DIALOG_EXIT", owner.accInfo.getMessage("LOGIN_EXIT"));
      } else {
        owner.resetLogin();
      }  
    if (owner.loginDialog != null)
      owner.loginDialog.dismiss(); 
  }
  
  final LoginDialog2 owner;
}
