package com.drateto.securities.phone.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PhoneDialClickListener implements DialogInterface.OnClickListener {
   final LoginDialog2 loginPage;
   final String phoneNumber;

   PhoneDialClickListener(LoginDialog2 page, String number) {
      this.loginPage = page;
      this.phoneNumber = number;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Dashes and parentheses are stripped, so "(02)1234-5678" becomes "tel:0212345678".
      // ACTION_DIAL opens the dialer without placing the call.
      Uri number = Uri.parse("tel:" + this.phoneNumber.replaceAll("-", "").replace("(", "").replace(")", ""));
      Intent intent = new Intent("android.intent.action.DIAL", number);
      this.loginPage.activity.startActivity(intent);
   }
}
