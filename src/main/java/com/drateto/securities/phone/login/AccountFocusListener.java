/*
 * Masks the account number when this view loses focus, keeping the full number in the owner's
 * accountNo and showing the masked form in the account field.
 */
package com.drateto.securities.phone.login;

import android.view.View;

import com.drateto.securities.utility.SecurityUtil;

class AccountFocusListener implements View.OnFocusChangeListener {
  AccountFocusListener(LoginDialog2 owner) {
    this.owner = owner;
  }
  
  public void onFocusChange(View view, boolean hasFocus) {
    if (!hasFocus) {
      String account = owner.getInputAccount();
      String masked = SecurityUtil.maskAccount(account);
      // An empty mask leaves the field and both stored values unchanged.
      if (masked.length() > 0) {
        owner.accountNo = account;
        owner.maskedAccount = masked;
        owner.accountEdit.setText(owner.maskedAccount);
      } 
    } 
  }
  
  final LoginDialog2 owner;
}
