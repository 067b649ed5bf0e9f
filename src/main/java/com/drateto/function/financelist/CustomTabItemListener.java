/*
 * Forwards a custom-list item event to the search view's listener once, then clears that listener
 * so later events are ignored.
 */
package com.drateto.function.financelist;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;

class CustomTabItemListener
    implements ItemListener
{
    final CommonSearchView searchView;

    CustomTabItemListener(CommonSearchView searchView)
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
        // Nulling the shared field also silences the search tab's forwarder, which checks the same
        // field.
        this.searchView.itemListener = null;
    }
}
