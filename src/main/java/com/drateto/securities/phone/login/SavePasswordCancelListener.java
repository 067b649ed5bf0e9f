package com.drateto.securities.phone.login;

import android.content.DialogInterface;

/**
 * Cancel button of the save-password warning; it unchecks the box and closes the dialog.
 */
class SavePasswordCancelListener implements DialogInterface.OnClickListener {
  SavePasswordCancelListener(SavePasswordClickListener paramCheckBox) {
    this.owner = paramCheckBox;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    owner.checkBox.setChecked(false);
    paramDialogInterface.cancel();
  }
  
  final SavePasswordClickListener owner;
}
