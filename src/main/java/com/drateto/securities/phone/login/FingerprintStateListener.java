package com.drateto.securities.phone.login;

import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.securities.object.StateListener;
import com.drateto.securities.utility.DratetoLog;

/**
 * Handles fingerprint results. On success it fills in the stored password and logs in. Failures
 * count toward a limit of three.
 */
class FingerprintStateListener implements StateListener {
   final LoginDialog2 loginPage;

   FingerprintStateListener(LoginDialog2 page) {
      this.loginPage = page;
   }

   @Override
   public void onStart() {
      // The lookup key is "brokerId-accountNo" in account mode (e.g. "12-3456789") and plain
      // accountNo otherwise. It is encrypted before lookup.
      String accountValue = CryptoUtil.encryptString(
         this.loginPage.isBranchLogin() ? this.loginPage.brokerId + "-" + this.loginPage.accountNo : this.loginPage.accountNo
      );
      String password = CryptoUtil.decryptString(
         this.loginPage.getFinanceDatabase().getAccountCode(accountValue, this.loginPage.accInfo.getBrokerCode())
      );
      // The password must be in the field before doLogin runs.
      this.loginPage.passwordEdit.setText(password);
      this.loginPage.doLogin(true);
      this.loginPage.fingerprintDialog.dismiss();
      this.loginPage.loginDialog.dismiss();
   }

   @Override
   public void onUpdate() {
   }

   @Override
   public void onStop() {
      DratetoLog.debug("TPLoginDialog->IFingerTouchListener::onFail()");
      this.loginPage.retryCount++;
      this.loginPage.fingerprintHint.setText("辨識失敗，請重新辨識");
      // The third failure ends fingerprint login. retryCount is not reset here.
      if (this.loginPage.retryCount >= 3) {
         this.loginPage.fingerprintDialog.dismiss();
         this.loginPage.sessionState.cancelIdentify();
      } else if (this.loginPage.sessionState != null) {
         this.loginPage.sessionState.startIdentifyDelayed();
      }
   }

   @Override
   public void onError() {
      // An error sets the counter straight to the limit.
      this.loginPage.retryCount = 3;
      this.loginPage.fingerprintDialog.dismiss();
      this.loginPage.sessionState.cancelIdentify();
   }

   @Override
   public void onComplete() {
   }
}
