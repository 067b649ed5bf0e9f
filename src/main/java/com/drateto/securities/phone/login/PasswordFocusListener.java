package com.drateto.securities.phone.login;

import android.view.View;

import com.drateto.securities.utility.SecurityUtil;

class PasswordFocusListener implements View.OnFocusChangeListener {
  PasswordFocusListener(LoginDialog2 owner) {
    this.owner = owner;
  }
  
  public void onFocusChange(View view, boolean hasFocus) {
    if (!hasFocus) {
      // accountNo takes the raw field text even when hiding is off.
      owner.accountNo = owner.accountEdit.getText().toString().trim();
      // When isHideId is set, the resolved number replaces accountNo and the field shows the mask.
      // An empty mask leaves the field as typed.
      if (owner.accInfo.isHideId()) {
        String str1 = owner.getInputAccount();
        String str2 = SecurityUtil.maskAccount(str1);
        if (str2.length() > 0) {
          owner.accountNo = str1;
          owner.maskedAccount = str2;
          owner.accountEdit.setText(owner.maskedAccount);
        } 
      } 
    } 
  }
  
  private final LoginDialog2 owner;
}
