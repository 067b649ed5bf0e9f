/*
 * No button of the unsaved-changes dialog raised by the hardware back key: closes the dialog and
 * pops the back stack, discarding the edits.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ExitSaveNoListener
  implements DialogInterface.OnClickListener
{
  final UnrealizeColumnFragment fragment;

  ExitSaveNoListener(UnrealizeColumnFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.fragment.getFragmentManager().popBackStack();
  }
}
