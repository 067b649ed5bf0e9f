/*
 * Confirms restoring defaults: replaces the fragment's columns with the comma-separated default
 * list from the message properties. The new list is saved at once, which also refreshes the list
 * and clears the unsaved flag.
 */
package com.drateto.function;

import android.content.DialogInterface;

class RecoveryConfirmListener2
  implements DialogInterface.OnClickListener
{
  final RecoveryClickListener3 listener;

  RecoveryConfirmListener2(RecoveryClickListener3 listener)
  {
    this.listener = listener;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();

    this.listener.fragment.columns = null;
    this.listener.fragment.columns = this.listener.fragment.props.getProperty("INVEST_CALCULATING_UNREALIZE_DEFAULT_COLUMN", "").split(",");

    this.listener.fragment.saveColumns();
  }
}
