/*
 * Handles cancel by dismissing the dialog; the stored message handler is not used.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class DialogDismissCancelListener
  implements DialogInterface.OnCancelListener
{
  final AccountsMessageHandler handler;

  DialogDismissCancelListener(AccountsMessageHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    dialog.dismiss();
  }
}
