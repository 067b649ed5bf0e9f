package com.drateto.securities.phone.login;

import android.view.KeyEvent;
import android.view.View;

/**
 * Clears a masked account with one delete press instead of removing characters one by one.
 */
class DeleteKeyListener implements View.OnKeyListener {
  DeleteKeyListener(LoginDialog2 owner) {
    this.owner = owner;
  }

  public boolean onKey(View view, int keyCode, KeyEvent event) {
    // a masked account is cleared at once on the delete key
    if (keyCode == KeyEvent.KEYCODE_DEL) {
      String text = owner.accountEdit.getText().toString();
      if (text.indexOf("*") >= 0)
        owner.accountEdit.setText("");
    } 
    // Returning false lets the key continue to the field's normal handling.
    return false;
  }
  
  private final LoginDialog2 owner;
}
