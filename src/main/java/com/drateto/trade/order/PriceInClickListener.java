package com.drateto.trade.order;

import android.view.View;
import android.widget.Toast;

class PriceInClickListener implements View.OnClickListener {
    final OrderFragment3 fragment;

    PriceInClickListener(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!this.fragment.priceInput.getText().toString().matches("")) {
            Toast.makeText(this.fragment.getActivity(), "", Toast.LENGTH_SHORT).show();
            this.fragment.priceInput.setText("");
            return;
        }
        String tmp = this.fragment.increasePrice();
        this.fragment.priceInput.setText(tmp);
        this.fragment.priceInput.setSelection(tmp.length());
    }
}
