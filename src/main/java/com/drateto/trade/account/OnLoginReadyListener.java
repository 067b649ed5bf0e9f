/*
 * Callback for a ready login, stored through AccountLoginAdapter.setLoginReadyListener.
 */
package com.drateto.trade.account;

public interface OnLoginReadyListener
{
    void onLoginReady();
}
