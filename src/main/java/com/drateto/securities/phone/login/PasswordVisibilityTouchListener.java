/*
 * Touch handler that reveals the login page's password field while pressed and masks it on
 * release. It consumes every touch by returning true.
 */
package com.drateto.securities.phone.login;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

class PasswordVisibilityTouchListener implements View.OnTouchListener {
   final LoginDialog2 loginPage;

   PasswordVisibilityTouchListener(LoginDialog2 page) {
      this.loginPage = page;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // The selection is saved and restored around the type change. ACTION_CANCEL and other
      // actions leave the input type as it was.
      int selection = this.loginPage.passwordEdit.getSelectionStart();
      // Show the password as plain text while pressed, mask it again on release.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         this.loginPage.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
         this.loginPage.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      }

      this.loginPage.passwordEdit.setSelection(selection);
      return true;
   }
}
