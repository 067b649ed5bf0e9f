/*
 * Asks the host to run the "CustomTpLogin" event. The given config is changed in place to set Back
 * to false and is nested under "Config" with FunctionType "EventManager". accountHost must be
 * non-null when this runs.
 */
package com.drateto.trade.account;

import android.os.Bundle;

class LoginConfigRunnable implements Runnable
{
    final LoginHelperAdapter adapter;
    final Bundle config;

    LoginConfigRunnable(LoginHelperAdapter adapter, Bundle config)
    {
        this.adapter = adapter;
        this.config = config;
    }

    @Override
    public void run()
    {
        Bundle builder = new Bundle();
        Bundle builder2 = new Bundle();
        builder2.putString("FunctionType", "EventManager");
        builder2.putString("FunctionEvent", "CustomTpLogin");
        config.putBoolean("Back", false);
        builder2.putBundle("Config", config);

        adapter.outer.accountHost.restoreState(builder2);
    }
}
