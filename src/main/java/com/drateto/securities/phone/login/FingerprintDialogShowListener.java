/*
 * Each time the fingerprint dialog is shown, resets the owner's hint text to the prompt asking for
 * fingerprint recognition.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class FingerprintDialogShowListener implements DialogInterface.OnShowListener {
  FingerprintDialogShowListener(LoginDialog2 owner) {
    this.owner = owner;
  }
  
  public void onShow(DialogInterface dialog) {
    owner.fingerprintHint.setText("請進行指紋辨識");
  }
  
  private final LoginDialog2 owner;
}
