package com.drateto.function;

import android.view.View;

class SecondGroupTabClick3 implements View.OnClickListener {
    final AfterMarketSecuritiesStockFragment __ESFC;

    SecondGroupTabClick3(AfterMarketSecuritiesStockFragment fragment)
    {
        __ESFC = fragment;
    }

    @Override
    public void onClick(View v) {

        // A click whose view id equals bTabIndex is ignored, and tab 3 stays as is.
        if (v.getId() == __ESFC.bTabIndex) {
            return;
        }
        __ESFC.saveBTabIndex(3);
    }
}
