/*
 * Switches the password field between visible and hidden text as the checkbox changes, keeping the
 * cursor where it was.
 */
package com.drateto.securities.phone.login;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
  PasswordVisibilityListener(LoginDialog2 newsPopupActivity) {
    this.owner = newsPopupActivity;
  }
  
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // setInputType can move the cursor, so the selection start is saved first and restored after
    // the type changes.
    int i = owner.passwordEdit.getSelectionStart();
    if (isChecked) {
      owner.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    } else {
      owner.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    } 
    owner.passwordEdit.setSelection(i);
  }
  
  private final LoginDialog2 owner;
}
