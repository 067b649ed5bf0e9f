package com.drateto.securities.phone.login;

import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
  PasswordVisibilityListener(LoginDialog2 newsPopupActivity) {
    this.owner = newsPopupActivity;
  }
  
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
    // The cursor position is saved and restored, so switching visibility keeps the cursor where it
    // was.
    int i = owner.passwordEdit.getSelectionStart();
    // 145 shows the password as plain text, 129 hides it
    if (paramBoolean) {
      owner.passwordEdit.setInputType(145);
    } else {
      owner.passwordEdit.setInputType(129);
    } 
    owner.passwordEdit.setSelection(i);
  }
  
  private final LoginDialog2 owner;
}
