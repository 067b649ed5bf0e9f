package com.drateto.securities.phone.login;

import android.content.DialogInterface;

/**
 * Agree button of the save-password warning; it leaves the box checked.
 */
class SavePasswordConfirmListener implements DialogInterface.OnClickListener {
  SavePasswordConfirmListener(SavePasswordClickListener paramCheckBox) {
    this.owner = paramCheckBox;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    owner.checkBox.setChecked(true);
  }
  
  final SavePasswordClickListener owner;
}
