/*
 * Cancel button of the restore-defaults dialog: only closes the dialog, leaving the columns and
 * the saved setting unchanged.
 */
package com.drateto.function;

import android.content.DialogInterface;

class RecoveryCancelListener2
  implements DialogInterface.OnClickListener
{
  final RecoveryClickListener3 listener;

  RecoveryCancelListener2(RecoveryClickListener3 listener)
  {
    this.listener = listener;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
