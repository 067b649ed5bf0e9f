/*
 * View click handler that dismisses the dialog it was built with. WebSettingLongClickListener
 * attaches it to the OK button of its server settings dialog.
 */
package com.drateto.securities.phone.login;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
   final WebSettingLongClickListener owner;
   final Dialog dialog;

   DismissDialogClickListener(WebSettingLongClickListener owner, Dialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
