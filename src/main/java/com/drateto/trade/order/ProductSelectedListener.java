package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class ProductSelectedListener implements AdapterView.OnItemSelectedListener {
    final FuturesOptionsStopOrder fragment;

    ProductSelectedListener(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        this.fragment.tradeMode = position;
        this.fragment.updateModeLayout();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
