/*
 * On click, moves the host fragment to tab 3 unless the clicked view's id equals the host's
 * tabIndex.
 */
package com.drateto.function;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener {
    final AfterMarketSecuritiesStockFragment host;

    ThirdTabClickListener(AfterMarketSecuritiesStockFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != this.host.tabIndex)
            this.host.selectTab(3);
    }
}
