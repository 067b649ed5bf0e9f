package com.drateto.function;

import android.view.View;

class ThirdGroupTabClick2 implements View.OnClickListener {
    final AfterMarketSecuritiesStockFragment __ESFC;

    ThirdGroupTabClick2(AfterMarketSecuritiesStockFragment fragment)
    {
        __ESFC = fragment;
    }

    @Override
    public void onClick(View v) {
        // Selects third group tab 2 unless the clicked view's id equals cTabIndex.
        if (__ESFC.cTabIndex != v.getId()) {
            __ESFC.saveCTabIndex(2);
        }
    }
}
