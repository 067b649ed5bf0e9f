/*
 * Set as NetworkManager's message callback in the AccountLoginAdapter constructor; it hands each
 * key/value table unchanged to the adapter's AccountPresenter.
 */
package com.drateto.trade.account;

import com.drateto.network.TableListener;

import java.util.Hashtable;

class HashtableCallbackAdapter implements TableListener
{
    final AccountLoginAdapter owner;

    HashtableCallbackAdapter(AccountLoginAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onTable(Hashtable<String, String> result)
    {
        owner.loginState.onTelegramMessage(result);
    }
}
