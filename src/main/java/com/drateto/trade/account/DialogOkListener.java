/*
 * Handles OK on the notification alert by posting empty message 2, which sets the selected tab and
 * may close the screen.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class DialogOkListener
  implements DialogInterface.OnClickListener
{
  final AccountsMessageHandler handler;

  DialogOkListener(AccountsMessageHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.handler.sendEmptyMessage(2);
  }
}
