/*
 * Callback for a failed login, stored through AccountLoginAdapter.setLoginFailedListener.
 */
package com.drateto.trade.account;

public interface OnLoginFailedListener
{
    void onLoginFailed();
}
