/*
 * Yes button of the unsaved-changes dialog opened by the back button: closes the dialog, saves the
 * column order, then leaves the screen.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ConfirmSaveListener
  implements DialogInterface.OnClickListener
{
  final ColumnBackListener listener;

  ConfirmSaveListener(ColumnBackListener listener)
  {
    this.listener = listener;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.listener.fragment.saveColumns();
    this.listener.fragment.getFragmentManager().popBackStack();
  }
}
