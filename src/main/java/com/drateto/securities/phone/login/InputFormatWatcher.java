/*
 * Checks the last typed character and, if it lies outside Latin-1, shows a format error and clears
 * the owner's password field.
 */
package com.drateto.securities.phone.login;

import android.text.Editable;
import android.text.TextWatcher;

class InputFormatWatcher implements TextWatcher {
  InputFormatWatcher(LoginDialog2 owner) {
    this.owner = owner;
  }
  
  public void afterTextChanged(Editable s) { }
  
  public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
  
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (s.toString().length() > 0) {
      String lastChar = s.toString().substring(s.toString().length() - 1, s.toString().length());
      boolean invalid;
      // The first pattern already matches any character above U+00FF, which includes the CJK range
      // of the second. For example, a Chinese character typed after "ab" clears the field, while
      // "é" (U+00E9) passes.
      if (lastChar.matches("[^\\x00-\\xff]") || lastChar.matches("[\\u4e00-\\u9fa5]+")) {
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
