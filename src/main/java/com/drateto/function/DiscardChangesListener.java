/*
 * No button of the unsaved-changes dialog opened by the back button: closes the dialog and leaves
 * without saving, so the edited order is dropped.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DiscardChangesListener
  implements DialogInterface.OnClickListener
{
  final ColumnBackListener listener;

  DiscardChangesListener(ColumnBackListener listener)
  {
    this.listener = listener;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.listener.fragment.getFragmentManager().popBackStack();
  }
}
