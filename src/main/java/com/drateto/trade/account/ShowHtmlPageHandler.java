/*
 * Handles message 2, which AccountLoginAdapter.onResult posts after storing an accounts page. It
 * builds an "EventManager"/"ShowHtmlPage" event whose config holds the current user info under
 * "user", then passes it to the host's restoreState. Every other what value is ignored.
 */
package com.drateto.trade.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drateto.securities.object.UserGroup;

class ShowHtmlPageHandler extends Handler
{
    final AccountLoginAdapter owner;

    ShowHtmlPageHandler(AccountLoginAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == 2)
        {
            Bundle bundle = new Bundle();
            bundle.putString("FunctionType", "EventManager");
            bundle.putString("FunctionEvent", "ShowHtmlPage");

            Bundle config = new Bundle();
            // The current user is read when the message is handled, not when the response arrived.
            config.putSerializable("user", UserGroup.getInstance().getCurrentUserInfo());
            bundle.putBundle("Config", config);

            owner.accountHost.restoreState(bundle);
        }
    }
}
