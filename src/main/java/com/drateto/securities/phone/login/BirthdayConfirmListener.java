/*
 * Handles confirmation of the birthday prompt. Invalid input reports an error and reopens the
 * prompt. Valid input is stored as the current user's CA password and sent in a W9904 request
 * through the owner's helper.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserGroup;

class BirthdayConfirmListener implements DialogInterface.OnClickListener {
  final LoginProcessor owner;
  final EditText input;

  BirthdayConfirmListener(LoginProcessor owner, EditText input) {
    this.owner = owner;
    this.input = input;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    String birthday = input.getText().toString().trim();
    // Empty input shows CA_BIRTHDAY_ERROR2 and reopens the dialog, so the prompt repeats until
    // something is entered.
    if (birthday.length() == 0) {
    	owner.sendErrorMessage(owner.accInfo.getMessage("CA_BIRTHDAY_ERROR2"));
      owner.showBirthdayDialog();
    } else if (owner.prodId.toUpperCase().equals("SKIS") && (birthday.length() < 6 || birthday.length() > 7)) {
        // SKIS accepts 6 or 7 characters
        owner.sendErrorMessage(owner.accInfo.getMessage("CA_BIRTHDAY_ERROR2"));
        owner.showBirthdayDialog();
    } else {
    	// The birthday is set on the current user info before the request is built from that same
    	// object.
    	UserGroup.getInstance().getCurrentUserInfo().setCaPassword(birthday);
        String request = TradeRequestBuilder2.buildW9904Request(UserGroup.getInstance().getCurrentUserInfo(), 
        		owner.loginInfo.SN, "G:" + owner.accInfo.getTpProdId(), owner.loginInfo.PhoneIMEI, owner.loginInfo.TimeMargin);
        owner.helper.sendRequest(owner, request);
        owner.updateAccounts = false;
    }
  }
}
