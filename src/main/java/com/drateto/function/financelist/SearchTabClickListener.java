/*
 * Returns the popup to the search tab when another tab is showing. It cancels queued messages,
 * hides progress at once, sends 10, hides the keyboard, then posts 4 and 2. Nothing is built here,
 * because the search content already exists from the constructor.
 */
package com.drateto.function.financelist;

import android.view.View;

import com.drateto.function.util.AppHelper;

class SearchTabClickListener
    implements View.OnClickListener
{
    final CommonSearchView searchView;

    SearchTabClickListener(CommonSearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View view)
    {
        if (this.searchView.currentTab != 0)
        {
            this.searchView.messageHandler.removeCallbacksAndMessages(null);
            this.searchView.hideProgressNow();
            this.searchView.messageHandler.sendEmptyMessage(10);
            AppHelper.hideSoftKeyboard(this.searchView.activity, view);
            this.searchView.currentTab = 0;
            this.searchView.messageHandler.sendEmptyMessage(4);
            this.searchView.messageHandler.sendEmptyMessage(2);
        }
    }
}
