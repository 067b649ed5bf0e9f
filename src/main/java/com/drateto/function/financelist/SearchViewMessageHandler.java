/*
 * Runs the search view's UI updates on the handler's thread, keyed by message code. Code 2 redraws
 * tab backgrounds and visibility, 6 fills the record list from a StockPage, 7 scrolls that list to
 * the top, and 8 and 9 show and hide the progress overlay. Codes 6 and 7 act only while the record
 * tab is current.
 */
package com.drateto.function.financelist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.telegram.parser.StockPage;

class SearchViewMessageHandler
    implements Handler.Callback
{
    final CommonSearchView searchView;

    SearchViewMessageHandler(CommonSearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        boolean bool = false;
        switch (msg.what)
        {
        case 2:
            this.searchView.updateTabBackgrounds();
            this.searchView.showCurrentTab();
            bool = true;
            break;
        case 6:
            if (this.searchView.currentTab == 3)
            {
                StockPage page = (StockPage)msg.obj;
                this.searchView.recordAdapter.setItems(page.stocks);
                this.searchView.recordAdapter.notifyDataSetChanged();
            }
            bool = true;
            break;
        case 7:
            if (this.searchView.currentTab == 3)
            {
                this.searchView.recordListView.setSelectionFromTop(0, 0);
            }
            bool = true;
            break;
        case 8:
            this.searchView.progressBarLayout.setVisibility(View.VISIBLE);
            bool = true;
            break;
        case 9:
            this.searchView.progressBarLayout.setVisibility(View.GONE);
            bool = true;
            break;
        // Other codes, such as 4 and 10, return false, so the Handler's own handleMessage runs for
        // them.
        default:
            break;
        }
        return bool;
    }
}
