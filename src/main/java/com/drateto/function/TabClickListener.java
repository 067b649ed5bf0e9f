/*
 * Click handler that closes the sliding drawer and then selects the tab whose id is the clicked
 * view's id.
 */
package com.drateto.function;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final FinanceListFragment2 host;

    TabClickListener(FinanceListFragment2 host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        this.host.closeSlidingDrawer();
        this.host.selectTab(v.getId());
    }
}
