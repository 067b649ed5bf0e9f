/*
 * Selects tab 0 with the same four steps as the tab 1 listener. currentTab is set first, and
 * highlightTab, refreshTotals and setCurrentItem each take it as their argument.
 */
package com.drateto.function;

import android.view.View;

class TabZeroClickListener implements View.OnClickListener {
    final InvestCalculatingFragment3 owner;

    TabZeroClickListener(InvestCalculatingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.currentTab = 0;
        this.owner.highlightTab(this.owner.currentTab);
        this.owner.refreshTotals(this.owner.currentTab);
        this.owner.viewPager.setCurrentItem(this.owner.currentTab);
    }
}
