/*
 * Yes button of the unsaved-changes dialog raised by the hardware back key: closes the dialog,
 * saves the column order, then pops the back stack.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ExitSaveYesListener
  implements DialogInterface.OnClickListener
{
  final UnrealizeColumnFragment fragment;

  ExitSaveYesListener(UnrealizeColumnFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.fragment.saveColumns();
    this.fragment.getFragmentManager().popBackStack();
  }
}
