/*
 * When the save-password checkbox is clicked into the checked state, shows a warning. Its agree
 * button keeps the box checked and its cancel button unchecks it.
 */
package com.drateto.securities.phone.login;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.drateto.securities.object.ACCInfo;

class SavePasswordClickListener implements View.OnClickListener {
  SavePasswordClickListener(LoginDialog2 owner, Context context, CheckBox checkBox) {
    this.owner = owner;
    this.context = context;
    this.checkBox = checkBox;
  }
  
  public void onClick(View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(ACCInfo.getInstance().getMessage("MSG_SAVEPWD"));
    // Without cancel by back press or outside touch, the user must choose one of the two buttons.
    builder.setCancelable(false);
    // The stored message holds a literal backslash-n, which is turned into real line breaks here.
    builder.setMessage(ACCInfo.getInstance().getMessage("SAVEPWD_WARNING_MSG").replace("\\n", "\n"));
    builder.setPositiveButton("同意", new SavePasswordConfirmListener(this));
    builder.setNegativeButton("取消", new SavePasswordCancelListener(this));
    if (checkBox.isChecked())
      builder.show(); 
  }
  
  final LoginDialog2 owner;
  final Context context;
  final CheckBox checkBox;
}
