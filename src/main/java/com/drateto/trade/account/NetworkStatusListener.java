/*
 * Registered under "TPLibAdapter" by the AccountLoginAdapter constructor. Each state 0 on server
 * "p" calls requestServerInfo, so every reconnect repeats that request; other states and servers
 * are ignored.
 */
package com.drateto.trade.account;

import com.drateto.network.PushListener;
import com.drateto.network.StatusEvent;

class NetworkStatusListener implements PushListener
{
    final AccountLoginAdapter owner;

    NetworkStatusListener(AccountLoginAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPush(StatusEvent e)
    {
        if (e.serverName.equals("p"))
        {
            if (e.state == 0)
            {
                owner.requestServerInfo();
            } // end of if
        } // end of if
    }
}
