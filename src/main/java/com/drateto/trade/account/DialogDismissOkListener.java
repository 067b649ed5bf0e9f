/*
 * Handles OK by dismissing the dialog; the stored message handler is not used.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;

class DialogDismissOkListener
  implements DialogInterface.OnClickListener
{
  final AccountsMessageHandler handler;

  DialogDismissOkListener(AccountsMessageHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
