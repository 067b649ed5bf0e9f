/*
 * Negative-button handler of the save-password warning that unchecks the save-password checkbox
 * and cancels the dialog, so declining undoes the tick.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class SavePasswordCancelListener implements DialogInterface.OnClickListener {
  SavePasswordCancelListener(SavePasswordClickListener owner) {
    this.owner = owner;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    owner.checkBox.setChecked(false);
    dialog.cancel();
  }
  
  final SavePasswordClickListener owner;
}
