package com.drateto.securities.phone.login;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Reveals the given password field only while it is pressed.
 */
class PasswordTouchListener implements View.OnTouchListener {
   final ChangePwDialog owner;
   final EditText passwordField;

   PasswordTouchListener(ChangePwDialog owner, EditText passwordField) {
      this.owner = owner;
      this.passwordField = passwordField;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      int selection = this.passwordField.getSelectionStart();
      // Show the password as plain text while pressed, mask it again on release.
      if (event.getAction() == 0) {
         // 145 is a visible-password text type, and 129 a masked one.
         this.passwordField.setInputType(145);
      } else if (event.getAction() == 1) {
         this.passwordField.setInputType(129);
      }

      // Restores the cursor, which the type change can move.
      this.passwordField.setSelection(selection);
      // The event is consumed, so default touch handling is skipped.
      return true;
   }
}
