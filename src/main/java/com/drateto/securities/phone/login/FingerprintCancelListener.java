package com.drateto.securities.phone.login;

import android.content.DialogInterface;

import com.drateto.securities.object.Properties;

class FingerprintCancelListener implements DialogInterface.OnClickListener {
  FingerprintCancelListener(LoginDialog2 owner) {
    this.owner = owner;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    // Marks the dialog as not showing. Listening is cancelled and suspended only when enabled and
    // the focusable property is false.
    owner.sessionState.setShowing(false);
    if (owner.sessionState.isEnabled()) {
      boolean focusable = Properties.getInstance().focusable;
      if (!focusable) {
        owner.sessionState.cancelIdentify();
        owner.sessionState.setIdentifying(false);
      } 
    } 
  }
  
  private final LoginDialog2 owner;
}
