/*
 * Reacts to tab switches in MainTabFragment's FragmentTabHost: the new tab id, which is a tabNames
 * entry, becomes selectedTab and the labels are recolored.
 */
package com.drateto.function.mtkeasy;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final MainTabFragment owner;

    TabChangeListener(MainTabFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onTabChanged(String tabId) {
        owner.selectedTab = tabId;
        owner.updateTabColors();
    }
}
