package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class MarketSelectListener implements AdapterView.OnItemSelectedListener {
    final OrderFragment3 fragment;

    MarketSelectListener(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.clearViewData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
