/*
 * Button handler that, when pressed, calls showChangePwDialog on the owning ChangePwDialog and
 * does nothing else.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class CancelLoginClickListener implements DialogInterface.OnClickListener {
   final ChangePwDialog owner;

   CancelLoginClickListener(ChangePwDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.owner.showChangePwDialog();
   }
}
