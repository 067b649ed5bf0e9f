/*
 * Handles the confirm button of the back dialog. It dismisses the dialog held in the fragment's
 * alertDialog field first, then leaves the page by calling goBack on that fragment.
 */
package com.drateto.trade.vote;

import android.content.DialogInterface;

class BackConfirmListener implements DialogInterface.OnClickListener
{
  BackConfirmListener(BackClickListener backClickListener)
  {
    this.listener = backClickListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.listener.fragment.alertDialog.dismiss();
    this.listener.fragment.goBack();
  }

  final BackClickListener listener;
}
