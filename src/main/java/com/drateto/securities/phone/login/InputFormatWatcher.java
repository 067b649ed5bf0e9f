package com.drateto.securities.phone.login;

import android.text.Editable;
import android.text.TextWatcher;

class InputFormatWatcher implements TextWatcher {
  InputFormatWatcher(LoginDialog2 paramNewsPopupActivity) {
    this.owner = paramNewsPopupActivity;
  }
  
  public void afterTextChanged(Editable paramEditable) { }
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) { }
  
  /**
   * Only the last typed character is checked. One above 0xFF, or a CJK character, clears the
   * password with an error. Unlike the account check, symbols such as "#" are allowed.
   */
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    if (paramCharSequence.toString().length() > 0) {
      String str = paramCharSequence.toString().substring(paramCharSequence.toString().length() - 1, paramCharSequence.toString().length());
      boolean invalid;
      if (str.matches("[^\\x00-\\xff]") || str.matches("[\\u4e00-\\u9fa5]+")) {
        invalid = true;
      } else {
        invalid = false;
      } 
      if (invalid) {
        owner.loginHelper.showMessage("輸入格式有誤,請重新輸入!");
        owner.passwordEdit.setText("");
        owner.passwordEdit.setSelection(0);
      } 
    } 
  }
  
  final LoginDialog2 owner;
}
