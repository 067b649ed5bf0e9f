package com.drateto.function;

import android.view.View;

class FourthGroupTabClick2 implements View.OnClickListener {
    final AfterMarketSecuritiesStockFragment __ESFC;

    FourthGroupTabClick2(AfterMarketSecuritiesStockFragment fragment)
    {
        __ESFC = fragment;
    }

    @Override
    public void onClick(View v) {
        // Selects fourth group tab 2 unless the clicked view's id equals dTabIndex.
        if (__ESFC.dTabIndex != v.getId()) {
            __ESFC.saveDTabIndex(2);
        }
    }
}
