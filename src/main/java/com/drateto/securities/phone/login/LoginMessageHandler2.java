/*
 * Handler on the given Looper that, for any message, has the owning processor's helper build and
 * show its dialog and then fetch the content view.
 */
package com.drateto.securities.phone.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class LoginMessageHandler2 extends Handler {
  private final LoginProcessor owner;

  LoginMessageHandler2(LoginProcessor owner, Looper looper) {
    super(looper);
    this.owner = owner;
  }
  
  public void handleMessage(Message msg) {
    owner.helper.buildAndShowDialog(true);
    owner.helper.getContentView();
  }
}
