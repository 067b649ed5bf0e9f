/*
 * Middle button of the spread date dialog. It clears the month choices held by that dialog's
 * DateListAdapter and does not dismiss the dialog.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DateListResetListener
  implements DialogInterface.OnClickListener
{
  final FutureDatePickerOpener opener;
  /**
   * The same adapter instance that backs the dialog's list, so the reset acts on the rows being
   * shown.
   */
  final DateListAdapter adapter;

  DateListResetListener(FutureDatePickerOpener futureDatePickerOpener, DateListAdapter dateListAdapter)
  {
    this.opener = futureDatePickerOpener;
    this.adapter = dateListAdapter;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.adapter.resetSelection();
  }
}
