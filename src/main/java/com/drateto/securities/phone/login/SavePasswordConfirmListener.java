/*
 * Agree-button handler of the save-password warning that sets the checkbox held by its
 * SavePasswordClickListener owner to checked.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;

class SavePasswordConfirmListener implements DialogInterface.OnClickListener {
  SavePasswordConfirmListener(SavePasswordClickListener owner) {
    this.owner = owner;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    owner.checkBox.setChecked(true);
  }
  
  final SavePasswordClickListener owner;
}
