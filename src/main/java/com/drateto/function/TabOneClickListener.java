/*
 * Switches the fragment to tab 1: it sets currentTab, highlights the tab, refreshes the totals for
 * it and moves the view pager there.
 */
package com.drateto.function;

import android.view.View;

class TabOneClickListener implements View.OnClickListener {
    final InvestCalculatingFragment3 owner;

    TabOneClickListener(InvestCalculatingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.currentTab = 1;
        this.owner.highlightTab(this.owner.currentTab);
        this.owner.refreshTotals(this.owner.currentTab);
        this.owner.viewPager.setCurrentItem(this.owner.currentTab);
    }
}
