/*
 * Opens a SelectionDialog on the detail's activity, initialised with the value 2 and the detail's
 * lastMessage as its hint text.
 */
package com.drateto.trade.account;

import android.view.View;

class AccountDialogClickListener
  implements View.OnClickListener
{
  final AccountsDetail detail;

  AccountDialogClickListener(AccountsDetail detail)
  {
    this.detail = detail;
  }

  @Override
  public void onClick(View view)
  {
    String hint = this.detail.lastMessage;
    SelectionDialog dialog = new SelectionDialog();
    dialog.init(this.detail.activity, 2, hint);
    dialog.show();
  }
}
