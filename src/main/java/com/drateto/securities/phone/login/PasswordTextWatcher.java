/*
 * On each change, either restores the full account number when a masked value is edited, or
 * rejects a new last character that is outside Latin-1 or is a non-word character by clearing the
 * account field.
 */
package com.drateto.securities.phone.login;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
  PasswordTextWatcher(LoginDialog2 owner) {
    this.owner = owner;
  }
  
  public void afterTextChanged(Editable s) { }
  
  public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
  
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // skipTextChange swallows the single change caused by the setText below, so restoring the
    // account does not run these checks again.
    if (owner.skipTextChange) {
      owner.skipTextChange = false;
    } else {
      String text = s.toString();
      // editing the masked account restores the full account number
      if (owner.accountNo != null && owner.accountNo.length() > 0 && text.indexOf("*") >= 0 && !owner.maskedAccount.equals(text.trim().toUpperCase())) {
        owner.skipTextChange = true;
        owner.accountEdit.setText(owner.accountNo);
        owner.accountEdit.setSelection(owner.accountNo.length());
        owner.accountNo = null;
        owner.maskedAccount = "";
      } else if (text.length() > 0) {
        text = text.substring(text.length() - 1, text.length());
        // \W also rejects symbols and spaces; for example, "@" or "-" clears the field, while
        // letters, digits and underscore pass.
        if (!text.matches("[^\\x00-\\xff]") && !text.matches("[\\u4e00-\\u9fa5]+") && !text.matches("[\\W]"))
          return; 
        owner.loginHelper.showMessage("輸入格式有誤,請重新輸入!");
        owner.accountEdit.setText("");
        owner.accountEdit.setSelection(0);
      } 
    } 
  }

  private final LoginDialog2 owner;
}
