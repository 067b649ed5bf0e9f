/*
 * Passes each type-tab item event to the search view's current listener. Unlike the search and
 * custom forwarders, it never clears that listener.
 */
package com.drateto.function.financelist;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;

class ForwardingItemListener
    implements ItemListener
{
    final CommonSearchView searchView;

    ForwardingItemListener(CommonSearchView searchView)
    {
        this.searchView = searchView;
    }

    @Override
    public void onItemEvent(STKItem stkItem, int code)
    {
        this.searchView.itemListener.onItemEvent(stkItem, code);
    }
}
