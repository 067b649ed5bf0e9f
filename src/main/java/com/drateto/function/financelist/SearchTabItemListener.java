/*
 * Forwards a search-result item event to the search view's listener once, then clears that
 * listener.
 */
package com.drateto.function.financelist;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;

class SearchTabItemListener
    implements ItemListener
{
    final CommonSearchView searchView;

    SearchTabItemListener(CommonSearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public void onItemEvent(STKItem stkItem, int code)
    {
        if (this.searchView.itemListener == null)
        {
            return;
        }
        this.searchView.itemListener.onItemEvent(stkItem, code);
        // Because the field is shared, this also stops the custom tab's forwarder from passing
        // further events.
        this.searchView.itemListener = null;
    }
}
