/*
 * Switches the fragment to tab 0 through selectTab, but skips the call when the clicked view's id
 * equals the fragment's tabIndex.
 */
package com.drateto.function;

import android.view.View;

class TabClick0 implements View.OnClickListener {
    final AfterMarketSecuritiesStockFragment __ESFC;

    TabClick0(AfterMarketSecuritiesStockFragment fragment)
    {
        __ESFC = fragment;
    }

    @Override
    public void onClick(View v) {
        if (__ESFC.tabIndex != v.getId()) {
            __ESFC.selectTab(0);
        }
    }
}
