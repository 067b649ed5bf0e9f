/*
 * Runs when the unsaved-changes dialog from the back button is cancelled; it closes the dialog and
 * leaves without saving, the same as No.
 */
package com.drateto.function;

import android.content.DialogInterface;

class SaveCancelListener2
  implements DialogInterface.OnCancelListener
{
  final ColumnBackListener listener;

  SaveCancelListener2(ColumnBackListener listener)
  {
    this.listener = listener;
  }

  public void onCancel(DialogInterface dialog)
  {
    dialog.dismiss();
    this.listener.fragment.getFragmentManager().popBackStack();
  }
}
