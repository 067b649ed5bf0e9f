/*
 * Confirm button of the spread date dialog. It refreshes the month views and closes the dialog
 * only outside spread mode or when both spreadFlagP and spreadFlagQ are set; otherwise the dialog
 * stays open.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DateConfirmListener2
  implements DialogInterface.OnClickListener
{
  final FutureDatePickerOpener opener;

  DateConfirmListener2(FutureDatePickerOpener futureDatePickerOpener)
  {
    this.opener = futureDatePickerOpener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if ((!this.opener.owner.isSpread) || ((this.opener.owner.spreadFlagP) && (this.opener.owner.spreadFlagQ)))
    {
      this.opener.owner.refreshMonthViews();
      this.opener.owner.uiHandler.sendEmptyMessage(1);
      dialog.dismiss();
    }
  }
}
