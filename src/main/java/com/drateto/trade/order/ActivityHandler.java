/*
 * Routes messages posted to the fragment's handler to two of the owner's dialog methods.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler
{
    final FuturesOptionsTouchFragment owner;

    ActivityHandler(FuturesOptionsTouchFragment activity)
    {
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // what 1 opens the touch setup dialog and what 0 the item picker; any other value is
        // ignored.
        if (msg.what == 1)
        {
            owner.showTouchSetupDialog();
        }
        else if (msg.what == 0)
        {
            owner.showItemPicker();
        }
    }
}
