/*
 * Touch handler that shows a ChangePwDialog password field as plain text while it is pressed and
 * masks it again on release. It returns true, so it consumes every touch event on the view it is
 * attached to.
 */
package com.drateto.securities.phone.login;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class PasswordTouchListener implements View.OnTouchListener {
   final ChangePwDialog owner;
   final EditText passwordField;

   PasswordTouchListener(ChangePwDialog owner, EditText passwordField) {
      this.owner = owner;
      this.passwordField = passwordField;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // The cursor position is read before any input type change and restored afterwards. This
      // happens for every action, moves included.
      int selection = this.passwordField.getSelectionStart();
      // Show the password as plain text while pressed, mask it again on release.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         this.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
         this.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      }

      this.passwordField.setSelection(selection);
      return true;
   }
}
