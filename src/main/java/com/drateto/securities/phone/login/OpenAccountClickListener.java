/*
 * Click handler for the open-account entries, chosen by the index fixed at construction: 0 and 1
 * open the first or second OPEN_ACCOUNT_URL entry, and 2 asks before dialling the service line.
 */
package com.drateto.securities.phone.login;

import android.app.AlertDialog;
import android.view.View;

import com.drateto.securities.utility.SecurityUtil;

class OpenAccountClickListener implements View.OnClickListener {
  OpenAccountClickListener(LoginDialog2 owner, int index) {
    this.owner = owner;
    this.index = index;
  }
  
  public void onClick(View view) {
    switch (index) {
      // Any other index does nothing; only case 2 breaks out of the switch to reach the
      // confirmation dialog below.
      default:
        return;
      case 0:
        SecurityUtil.openUrl(owner.activity, ((String[])owner.loginHelper.lookupValue("OPEN_ACCOUNT_URL"))[0]);
        return;
      case 1:
        SecurityUtil.openUrl(owner.activity, ((String[])owner.loginHelper.lookupValue("OPEN_ACCOUNT_URL"))[1]);
        return;
      case 2:
        break;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
    builder.setTitle("外撥確認");
    builder.setMessage("確認是否撥打『服務專線』\n02-00000000");
    builder.setPositiveButton("確定", new DialCallListener(this));
    builder.setNegativeButton("取消", new DialogCancelButtonListener(this));
    builder.show();
  }
  
  final LoginDialog2 owner;
  final int index;
}
