/*
 * Switches the owning login page between two login forms when the login-type spinner changes.
 * Position 0 shows the broker selector, sets the LOGIN2 title, label and check texts, restores the
 * last branch login and refills the account field. Any other position hides the broker selector,
 * sets the LOGIN texts and restores the last account login. Both paths clear the password, restore
 * the remember check from rememberLogin and call finishFingerprintLogin.
 */
package com.drateto.securities.phone.login;

import android.view.View;
import android.widget.AdapterView;

class LoginTypeSelectListener implements AdapterView.OnItemSelectedListener {
   final LoginDialog2 loginPage;

   LoginTypeSelectListener(LoginDialog2 page) {
      this.loginPage = page;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      if (position == 0) {
         this.loginPage.brokerLabel.setVisibility(View.VISIBLE);
         this.loginPage.brokerSpinner.setVisibility(View.VISIBLE);
         this.loginPage.titleView.setText(this.loginPage.accInfo.getText("LOGIN2_TITLE2"));
         this.loginPage.passwordLabel.setText(this.loginPage.accInfo.getText("LOGIN2_TITLE3"));

         String custom = this.loginPage.accInfo.getText("CUSTOM_LOGIN2_CHECK");
         // A custom check text is used only when getText returns something that is not null, not
         // empty and not the key itself. Otherwise the default LOGIN2_CHECK text applies.
         String check = custom != null && !custom.equals("") && !custom.equals("CUSTOM_LOGIN2_CHECK")
            ? custom
            : this.loginPage.accInfo.getText("LOGIN2_CHECK");
         this.loginPage.keepLoginCheck.setText(check);

         // Broker rows are matched after loadLastBranchLogin, so they use brokerId as that call
         // leaves it. Each row whose first column equals brokerId is selected, and the last match
         // wins.
         this.loginPage.loadLastBranchLogin();
         for (int i = 0; i < this.loginPage.brokerList.length; i++) {
            if (this.loginPage.brokerList[i][0].equals(this.loginPage.brokerId)) {
               this.loginPage.brokerSpinner.setSelection(i);
            }
         }

         if (this.loginPage.accountNo != null) {
            // In branch mode a 10-character accountNo clears the field, because 8 or more
            // characters always clears it. A shorter value is shown masked, and maskedIdShown is
            // set, when personal IDs are hidden and maskedId is non-empty.
            if (this.loginPage.accountNo.length() >= 8) {
               this.loginPage.accountEdit.setText("");
            } else if (this.loginPage.accInfo.isHidePersonalId() && !this.loginPage.maskedId.equals("")) {
               this.loginPage.maskedIdShown = true;
               this.loginPage.accountEdit.setText(this.loginPage.maskedId);
            } else {
               this.loginPage.accountEdit.setText(this.loginPage.accountNo);
            }
         } else {
            this.loginPage.accountEdit.setText("");
         }

         this.loginPage.passwordEdit.setText("");
         this.loginPage.keepLoginCheck.setChecked(this.loginPage.rememberLogin);
         this.loginPage.finishFingerprintLogin();
         return;
      }

      // For TBS, CBS and BOT, brokerId is cleared before the broker selector is hidden.
      if (this.loginPage.accInfo.getBrokerCode().equals("TBS")
         || this.loginPage.accInfo.getBrokerCode().equals("CBS")
         || this.loginPage.accInfo.getBrokerCode().equals("BOT")) {
         this.loginPage.brokerId = "";
      }

      this.loginPage.brokerLabel.setVisibility(View.GONE);
      this.loginPage.brokerSpinner.setVisibility(View.GONE);
      this.loginPage.titleView.setText(this.loginPage.accInfo.getText("LOGIN_TITLE1"));
      this.loginPage.passwordLabel.setText(this.loginPage.accInfo.getText("LOGIN_TITLE2"));

      String custom = this.loginPage.accInfo.getText("CUSTOM_LOGIN_CHECK");
      String check = custom != null && !custom.equals("") && !custom.equals("CUSTOM_LOGIN_CHECK")
         ? custom
         : this.loginPage.accInfo.getText("LOGIN_CHECK");
      this.loginPage.keepLoginCheck.setText(check);

      // Login modes 1 and 2 do not restore the last account login.
      if (this.loginPage.loginMode != 1 && this.loginPage.loginMode != 2) {
         this.loginPage.loadLastAccountLogin();
      }

      this.loginPage.keepLoginCheck.setChecked(this.loginPage.rememberLogin);

      // Login mode 1, or a null accountNo, clears the field. With hiding on and a maskedAccount
      // longer than 7 characters, that mask is shown whatever accountNo's length. Otherwise an
      // accountNo under 8 characters clears the field and a longer one is shown as is.
      if (this.loginPage.accountNo != null && this.loginPage.loginMode != 1) {
         if (this.loginPage.accInfo.isHidePersonalId()
            && !this.loginPage.maskedAccount.equals("")
            && this.loginPage.maskedAccount.length() > 7) {
            this.loginPage.accountEdit.setText(this.loginPage.maskedAccount);
         } else if (this.loginPage.accountNo.length() < 8) {
            this.loginPage.accountEdit.setText("");
         } else {
            this.loginPage.accountEdit.setText(this.loginPage.accountNo);
         }
      } else {
         this.loginPage.accountEdit.setText("");
      }

      this.loginPage.passwordEdit.setText("");
      this.loginPage.finishFingerprintLogin();
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
