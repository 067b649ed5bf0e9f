package com.peltarel.csp.android.login;

import android.content.DialogInterface;

import java.util.Properties;

class CSPLogin$LoginDialogDismissListener implements DialogInterface.OnDismissListener {
  final CSPLogin cspLogin;

  CSPLogin$LoginDialogDismissListener(CSPLogin cspLogin) {
    this.cspLogin = cspLogin;
  }
  
  @Override
  public void onDismiss(DialogInterface dialog) {
    Properties props = this.cspLogin.loginDialog.getOutputProperties();
    String rc = props.getProperty("Result");
    String uid = props.getProperty("Uid");
    String paidType = props.getProperty("PaidType");
    // The guid passed to the listener is taken from the "SubType" property.
    String guid = props.getProperty("SubType");
    // Only the exact string "true" counts; a missing value or "TRUE" gives false.
    boolean checkedSecurity = "true".equals(props.getProperty("checkedSecurity")) ? true : false;
    this.cspLogin.rcListener.notifyRC(rc, uid, paidType, guid, checkedSecurity);
  }
}
