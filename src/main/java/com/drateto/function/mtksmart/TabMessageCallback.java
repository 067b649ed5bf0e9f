/*
 * Handles the messages that SmartChooseFragment4 posts for its currentTab page: 3 marks the tab
 * strip and refreshes the page, and 5 passes the page codes 10 and 100 with no data.
 */
package com.drateto.function.mtksmart;

import android.os.Handler;
import android.os.Message;

class TabMessageCallback implements Handler.Callback
{
    final SmartChooseFragment4 fragment;

    TabMessageCallback(SmartChooseFragment4 fragment)
    {
        super();
        this.fragment = fragment;
    }

    public boolean handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return false;

        case 3:
            fragment.tabStrip.setCurrentPage(fragment.currentTab);
            fragment.pagerAdapter.getFragment(fragment.currentTab).refresh();
            // A false return lets the Handler's own handleMessage run after this callback.
            return false;

        case 5:
            fragment.pagerAdapter.getFragment(fragment.currentTab).onActivityResult(10, 100, null);
            break;
        }
        return true;
    }
}
