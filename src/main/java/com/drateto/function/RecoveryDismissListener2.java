/*
 * Runs when the restore-defaults dialog is cancelled, for example by the back key; it only closes
 * the dialog and changes nothing.
 */
package com.drateto.function;

import android.content.DialogInterface;

class RecoveryDismissListener2
  implements DialogInterface.OnCancelListener
{
  final RecoveryClickListener3 listener;

  RecoveryDismissListener2(RecoveryClickListener3 listener)
  {
    this.listener = listener;
  }

  public void onCancel(DialogInterface dialog)
  {
    dialog.dismiss();
  }
}
