package com.drateto.trade.menu;

import android.support.v4.app.Fragment;

/**
 * The menu page of a host that logs in its own way ("CustomTpLogin"): the host hands in its own
 * subclass, which sends the securities login telegram itself when the login library asks.
 */
public abstract class MenuFragment extends Fragment {

    /**
     * Returns true when the page sent the login telegram.
     */
    public abstract boolean sendLoginTelegram();
}
