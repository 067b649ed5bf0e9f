/*
 * Cancel button of the spread date dialog. It cancels the fragment's alertDialog explicitly,
 * because that dialog is created with auto-dismiss turned off.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DateDialogCancelListener
  implements DialogInterface.OnClickListener
{
  final FutureDatePickerOpener opener;

  DateDialogCancelListener(FutureDatePickerOpener futureDatePickerOpener)
  {
    this.opener = futureDatePickerOpener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (this.opener.owner.isSpread) {}
    this.opener.owner.alertDialog.cancel();
  }
}
