package com.drateto.securities.phone.login;

import android.view.View;

class OkClickListener5 implements View.OnClickListener {
  OkClickListener5(LoginDialog2 paramNewsPopupActivity, boolean paramBoolean) {
    this.owner = paramNewsPopupActivity;
    this.flag = paramBoolean;
  }
  
  public void onClick(View paramView) {
    // Taps that isRecentClick reports are ignored. Otherwise login starts, and then the dialog
    // closes.
    if (!LoginDialog2.isClickTooFast()) {
      owner.doLogin(flag);
      owner.loginDialog.dismiss();
    } 
  }
  
  final LoginDialog2 owner;
  final boolean flag;
}
