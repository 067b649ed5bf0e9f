/*
 * Switches the popup to the type tab, building its content on the first click even before checking
 * whether the tab is already current. On a real switch it clears queued messages, hides progress,
 * sends 10, hides the keyboard and posts 2.
 */
package com.drateto.function.financelist;

import android.view.View;

import com.drateto.function.util.AppHelper;

class TypeTabClickListener
    implements View.OnClickListener
{
    final CommonSearchView searchView;

    TypeTabClickListener(CommonSearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View view)
    {
        // The null layout shows the type content has not been built yet.
        if (this.searchView.typeContentLayout == null)
            this.searchView.initTypeContent();
        if (this.searchView.currentTab != 2)
        {
            this.searchView.messageHandler.removeCallbacksAndMessages(null);
            this.searchView.hideProgressNow();
            this.searchView.messageHandler.sendEmptyMessage(10);
            AppHelper.hideSoftKeyboard(this.searchView.activity, view);
            this.searchView.currentTab = 2;
            this.searchView.messageHandler.sendEmptyMessage(2);
        }
    }
}
