/*
 * Runs when the unsaved-changes dialog raised by the hardware back key is cancelled; it closes the
 * dialog and leaves without saving.
 */
package com.drateto.function;

import android.content.DialogInterface;

class ExitSaveCancelListener
  implements DialogInterface.OnCancelListener
{
  final UnrealizeColumnFragment fragment;

  ExitSaveCancelListener(UnrealizeColumnFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onCancel(DialogInterface dialog)
  {
    dialog.dismiss();
    this.fragment.getFragmentManager().popBackStack();
  }
}
