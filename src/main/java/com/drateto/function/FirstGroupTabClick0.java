package com.drateto.function;

import android.view.View;

class FirstGroupTabClick0 implements View.OnClickListener {

    final AfterMarketSecuritiesStockFragment __ESFC;

    FirstGroupTabClick0(AfterMarketSecuritiesStockFragment fragment)
    {
        __ESFC = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // Selects first group tab 0 unless the clicked view's id equals aTabIndex.
        if (__ESFC.aTabIndex != v.getId())
        {
            __ESFC.saveATabIndex(0);
        }
    }
}
