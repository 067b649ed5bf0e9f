/*
 * Closes the back-navigation confirm dialog and stays on the page, dismissing the dialog through
 * the fragment's alertDialog field that BackClickListener filled.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class BackCancelListener implements DialogInterface.OnClickListener
{
  BackCancelListener(BackClickListener backClickListener)
  {
    this.listener = backClickListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.listener.fragment.alertDialog.dismiss();
  }

  final BackClickListener listener;
}
