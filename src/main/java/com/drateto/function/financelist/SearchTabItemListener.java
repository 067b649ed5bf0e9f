package com.drateto.function.financelist;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;

class SearchTabItemListener
    implements ItemListener
{
    final CommonSearchView searchView;

    SearchTabItemListener(CommonSearchView paramCommonSearchView)
    {
        this.searchView = paramCommonSearchView;
    }

    /**
     * Forwards the event, then sets itemListener to null so that only the first selection reaches
     * it.
     */
    @Override
    public void onItemEvent(STKItem paramSTKItem, int paramInt)
    {
        if (this.searchView.itemListener == null)
        {
            return;
        }
        this.searchView.itemListener.onItemEvent(paramSTKItem, paramInt);
        this.searchView.itemListener = null;
    }
}
