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
    // account doesn't run this logic again.
    if (owner.skipTextChange) {
      owner.skipTextChange = false;
    } else {
      String str = s.toString();
      // editing the masked account restores the full account number
      if (owner.accountNo != null && owner.accountNo.length() > 0 && str.indexOf("*") >= 0 && !owner.maskedAccount.equals(str.trim().toUpperCase())) {
        owner.skipTextChange = true;
        owner.accountEdit.setText(owner.accountNo);
        owner.accountEdit.setSelection(owner.accountNo.length());
        owner.accountNo = null;
        owner.maskedAccount = "";
      } else if (str.length() > 0) {
        // Only the last character is checked. Non-ASCII, CJK or non-word characters clear the
        // field: "A12" passes, "A1#" is cleared.
        str = str.substring(str.length() - 1, str.length());
        if (!str.matches("[^\\x00-\\xff]") && !str.matches("[\\u4e00-\\u9fa5]+") && !str.matches("[\\W]"))
          return; 
        owner.loginHelper.showMessage("輸入格式有誤,請重新輸入!");
        owner.accountEdit.setText("");
        owner.accountEdit.setSelection(0);
      } 
    } 
  }

  private final LoginDialog2 owner;
}
