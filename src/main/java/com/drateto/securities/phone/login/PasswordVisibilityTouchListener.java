package com.drateto.securities.phone.login;

import android.view.MotionEvent;
import android.view.View;

/**
 * Reveals the password only for as long as the field is pressed.
 */
class PasswordVisibilityTouchListener implements View.OnTouchListener {
   final LoginDialog2 loginPage;

   PasswordVisibilityTouchListener(LoginDialog2 page) {
      this.loginPage = page;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      int selection = this.loginPage.passwordEdit.getSelectionStart();
      // Show the password as plain text while pressed, mask it again on release.
      if (event.getAction() == 0) {
         // 145 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, and 129 below is
         // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD.
         this.loginPage.passwordEdit.setInputType(145);
      } else if (event.getAction() == 1) {
         this.loginPage.passwordEdit.setInputType(129);
      }

      // Changing the input type can move the cursor, so the position read before the change is
      // restored.
      this.loginPage.passwordEdit.setSelection(selection);
      // Returning true consumes the event, so the field's own touch handling does not run.
      return true;
   }
}
