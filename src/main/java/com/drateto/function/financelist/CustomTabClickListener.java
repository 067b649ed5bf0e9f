/*
 * Switches the search popup to the custom-list tab, building that tab's content on the first click
 * even before the tab check. On a real switch it drops queued messages, hides progress, sends 10,
 * hides the keyboard and posts 2 to redraw.
 */
package com.drateto.function.financelist;

import android.view.View;

import com.drateto.function.util.AppHelper;

class CustomTabClickListener
    implements View.OnClickListener
{
    final CommonSearchView searchView;

    CustomTabClickListener(CommonSearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View view)
    {
        if (this.searchView.customContentLayout == null)
            this.searchView.initCustomContent();
        if (this.searchView.currentTab != 1)
        {
            // Clearing the queue also cancels any delayed progress-hide still pending.
            this.searchView.messageHandler.removeCallbacksAndMessages(null);
            this.searchView.hideProgressNow();
            this.searchView.messageHandler.sendEmptyMessage(10);
            AppHelper.hideSoftKeyboard(this.searchView.activity, view);
            this.searchView.currentTab = 1;
            this.searchView.messageHandler.sendEmptyMessage(2);
        }
    }
}
