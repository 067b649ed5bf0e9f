/*
 * Keeps currentTab and selectedTab equal to the tab host's current index, which the list adapters
 * and item-click listeners use to pick their row array.
 */
package com.drateto.function;

import com.drateto.widget.OnTabIdChangedListener;

class MenuTabChangeListener implements OnTabIdChangedListener{
    final StockInfoMenuFragment3 owner;

    MenuTabChangeListener(StockInfoMenuFragment3 stockInfoMenuFragment3) {
        this.owner = stockInfoMenuFragment3;
    }

    @Override
    public void onTabIdChanged(String tabId)
    {
        this.owner.selectedTab = (this.owner.currentTab = this.owner.tabHost.getCurrentTab());
    }
}
