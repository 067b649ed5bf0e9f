/*
 * Handles cancel on the notification alert by posting message 2, the same message that pressing OK
 * posts.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class DialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final AccountsMessageHandler handler;

  DialogCancelListener(AccountsMessageHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    this.handler.sendEmptyMessage(2);
  }
}
