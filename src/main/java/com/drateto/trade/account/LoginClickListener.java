/*
 * Creates a login dialog through the editor's login helper, passing null for both extra arguments,
 * and sets login mode 1 before showing it.
 */
package com.drateto.trade.account;

import android.view.View;

import com.drateto.securities.phone.login.LoginDialog2;

class LoginClickListener
  implements View.OnClickListener
{
  final AccountEditor owner;

  LoginClickListener(AccountEditor owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View view)
  {
    LoginDialog2 dialog = this.owner.loginAdapter.loginHelper.createLoginTask(this.owner, null, null);
    dialog.setLoginMode(1);
    dialog.show();
  }
}
