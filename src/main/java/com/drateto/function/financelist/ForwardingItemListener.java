package com.drateto.function.financelist;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;

/**
 * Passes list events to the view's itemListener, which is read when each event arrives, not when
 * this object is created.
 */
class ForwardingItemListener
    implements ItemListener
{
    final CommonSearchView searchView;

    ForwardingItemListener(CommonSearchView paramCommonSearchView)
    {
        this.searchView = paramCommonSearchView;
    }

    @Override
    public void onItemEvent(STKItem paramSTKItem, int paramInt)
    {
        this.searchView.itemListener.onItemEvent(paramSTKItem, paramInt);
    }
}
