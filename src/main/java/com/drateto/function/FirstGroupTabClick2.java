package com.drateto.function;

import android.view.View;

class FirstGroupTabClick2 implements View.OnClickListener {

    final AfterMarketSecuritiesStockFragment __ESFC;

    FirstGroupTabClick2(AfterMarketSecuritiesStockFragment fragment)
    {
        __ESFC = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // Selects first group tab 2 unless the clicked view's id equals firstGroupTabId.
        if (__ESFC.firstGroupTabId != v.getId())
        {
            __ESFC.selectFirstGroupTab(2);
        }
    }
}
