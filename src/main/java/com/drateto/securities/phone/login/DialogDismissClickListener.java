package com.drateto.securities.phone.login;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
  DialogDismissClickListener(LoginDialog2 paramNewsPopupActivity, boolean paramBoolean) {
    this.owner = paramNewsPopupActivity;
    this.flag = paramBoolean;
  }
  
  public void onClick(View paramView) {
    // Taps that isRecentClick reports are ignored. Otherwise login starts, and then the dialog
    // closes.
    if (!LoginDialog2.isClickTooFast()) {
      owner.doLogin(this.flag);
      owner.loginDialog.dismiss();
    } 
  }
  
  final LoginDialog2 owner;
  final boolean flag;
}
