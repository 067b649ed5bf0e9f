/*
 * Handles the menu-refresh message. For what 0 it gives the tab adapter the current functionNames
 * and posts a notify onto the UI thread; any other what is reported as unhandled.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

class MenuMessageCallback2 implements Handler.Callback{
    final StockInfoMenuFragment3 owner;

    MenuMessageCallback2(StockInfoMenuFragment3 stockInfoMenuFragment3) {
        this.owner = stockInfoMenuFragment3;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                this.owner.tabAdapter.setContents(this.owner.functionNames);
                this.owner.activity.runOnUiThread(new MenuRefreshRunnable(this));
                return true;
            default:
                return false;
        }
    }
}
