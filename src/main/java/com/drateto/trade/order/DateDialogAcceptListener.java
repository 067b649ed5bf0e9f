/*
 * Accept button of the single-month date dialog: refreshes the month views and posts empty message
 * 1 to the UI handler. Unlike DateConfirmListener2, it has no spread check and does not dismiss
 * the dialog itself.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DateDialogAcceptListener
  implements DialogInterface.OnClickListener
{
  final FutureDatePickerOpener opener;

  DateDialogAcceptListener(FutureDatePickerOpener futureDatePickerOpener)
  {
    this.opener = futureDatePickerOpener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.opener.owner.refreshMonthViews();
    this.opener.owner.uiHandler.sendEmptyMessage(1);
  }
}
