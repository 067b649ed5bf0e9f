package com.drateto.trade.order;

import android.view.View;
import android.widget.Toast;

class SeekBarAddListener implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    SeekBarAddListener(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!this.fragment.priceInput.getText().toString().matches("")) {
            Toast.makeText(this.fragment.getActivity(), "", Toast.LENGTH_SHORT).show();
            this.fragment.priceInput.setText("");
        } else if (this.fragment.priceInput != null && !this.fragment.priceInput.getText().toString().equals("")) {
            this.fragment.priceInput.setText(this.fragment.priceFormat.format(Double.parseDouble(this.fragment.priceInput.getText().toString()) + 1.0d));
        }
    }
}
