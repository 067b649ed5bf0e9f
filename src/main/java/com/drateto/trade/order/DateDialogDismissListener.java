/*
 * Second button of the single-month date dialog: cancels the fragment's alertDialog, which
 * FutureDatePickerOpener set to this dialog before showing it.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DateDialogDismissListener
  implements DialogInterface.OnClickListener
{
  final FutureDatePickerOpener opener;

  DateDialogDismissListener(FutureDatePickerOpener futureDatePickerOpener)
  {
    this.opener = futureDatePickerOpener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.opener.owner.alertDialog.cancel();
  }
}
