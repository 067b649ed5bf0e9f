package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final OrderFragment2 fragment;

    ItemSelectedListener(OrderFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int p, long id) {
        this.fragment.tradeMode = p;
        this.fragment.applyModeLayout();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
