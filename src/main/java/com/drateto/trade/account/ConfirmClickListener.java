/*
 * Handles the confirm button of a notification built from a MenuItem2. Unless the detail's
 * confirmCancelled flag is set, it stops any active refresh timer and sends the item's link;
 * otherwise it only dismisses the dialog.
 */
package com.drateto.trade.account;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.drateto.securities.accounts.MenuItem2;

class ConfirmClickListener
  implements DialogInterface.OnClickListener
{
  final AccountsDetail detail;
  final MenuItem2 message;

  ConfirmClickListener(AccountsDetail detail, MenuItem2 message)
  {
    this.detail = detail;
    this.message = message;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (!this.detail.confirmCancelled)
    {
      this.detail.confirmCancelled = false;
      if (this.detail.accInfo.isActive())
        this.detail.stopRefreshTimer();

      // An item that neither reloads nor is enabled runs a '$' link as a local action, or else
      // sends it, using sendLinkCommand when extra text exists. Reload or enabled items keep the
      // page and resend the link.
      if ((!this.message.isReload()) && (!this.message.enabled))
      {
        if (this.message.link.startsWith("$"))
        {
          this.detail.accountPresenter.doAction(this.message.link, false);
        }
        else
        {
          this.detail.accountPresenter.setKeepPageRequested(this.message.enabled);
          if (!TextUtils.isEmpty(this.message.extra))
            this.detail.sendLinkCommand(this.message.extra, this.message.link, null);
          else
            this.detail.sendCommand(this.message.link, null);
        }
      }
      else
      {
        this.detail.accountPresenter.setKeepPageRequested(true);
        this.detail.sendCommand(this.message.link, null);
      }
    }
    else
    {
      dialog.dismiss();
    }
  }
}
