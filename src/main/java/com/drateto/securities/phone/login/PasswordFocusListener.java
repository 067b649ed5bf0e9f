/*
 * When this view loses focus, stores the account field's trimmed text in accountNo. If isHideId is
 * set, it also replaces the field text with the masked form from SecurityUtil.maskAccount.
 */
package com.drateto.securities.phone.login;

import android.view.View;

import com.drateto.securities.utility.SecurityUtil;

class PasswordFocusListener implements View.OnFocusChangeListener {
  PasswordFocusListener(LoginDialog2 owner) {
    this.owner = owner;
  }
  
  public void onFocusChange(View view, boolean hasFocus) {
    if (!hasFocus) {
      owner.accountNo = owner.accountEdit.getText().toString().trim();
      if (owner.accInfo.isHideId()) {
        String account = owner.getInputAccount();
        String masked = SecurityUtil.maskAccount(account);
        // An empty mask keeps the plain trimmed text as both the field content and accountNo.
        if (masked.length() > 0) {
          owner.accountNo = account;
          owner.maskedAccount = masked;
          owner.accountEdit.setText(owner.maskedAccount);
        } 
      } 
    } 
  }
  
  private final LoginDialog2 owner;
}
