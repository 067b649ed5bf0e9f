package com.drateto.function;

import android.view.View;

class FourthGroupTabClick3 implements View.OnClickListener {
    final AfterMarketSecuritiesStockFragment __ESFC;

    FourthGroupTabClick3(AfterMarketSecuritiesStockFragment fragment)
    {
        __ESFC = fragment;
    }

    @Override
    public void onClick(View v) {
        // Selects fourth group tab 3 unless the clicked view's id equals dTabIndex.
        if (__ESFC.dTabIndex != v.getId()) {
            __ESFC.saveDTabIndex(3);
        }
    }
}
