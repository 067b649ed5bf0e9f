/*
 * Click handler that starts an ID-only login. A non-empty trimmed ID shows a progress message and
 * sends a W9901 request through a new LoginProcessor. An empty ID shows ID_CAN_NOT_ZERO instead.
 */
package com.drateto.securities.phone.login;

import android.view.View;
import android.widget.EditText;

import com.drateto.securities.object.TradeRequestBuilder2;

class IdLoginClickListener implements View.OnClickListener {
  IdLoginClickListener(LoginDialog2 paramNewsPopupActivity, EditText paramEditText) {
    this.owner = paramNewsPopupActivity;
    this.input = paramEditText;
  }
  
  public void onClick(View paramView) {
    String str = input.getText().toString().trim();
    if (str.length() > 0) {
      owner.loginHelper.showProgress(owner.accInfo.getMessage("DATA_LOAD"));
      LoginParams params = new LoginParams();
      // Mode 0 with the IdLoginNotification callback. The ID is upper-cased before the W9901 short
      // request is built.
      params.mode = 0;
      params.notification = new IdLoginNotification(this);
      // Each click builds a fresh processor that shares the owner's helper, login info and session
      // state, so the result comes back through the IdLoginNotification that wraps this listener.
      LoginProcessor localLoginProcessor = new LoginProcessor(owner.loginHelper, params, owner.loginInfo, owner.sessionState);
      String request = TradeRequestBuilder2.buildW9901RequestDefault(str.toUpperCase(), owner.loginInfo.SN, owner.loginInfo.PhoneIMEI, owner.loginInfo.TimeMargin);
      localLoginProcessor.requestLogin(request);
    } else {
      owner.loginHelper.showMessage(owner.accInfo.getMessage("ID_CAN_NOT_ZERO"));
    } 
  }
  
  final LoginDialog2 owner;
  final EditText input;
}
