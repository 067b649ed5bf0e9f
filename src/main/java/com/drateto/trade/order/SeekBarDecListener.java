package com.drateto.trade.order;

import android.view.View;
import android.widget.Toast;

class SeekBarDecListener implements View.OnClickListener {
    final FuturesOptionsStopOrder fragment;

    SeekBarDecListener(FuturesOptionsStopOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!this.fragment.priceInput.getText().toString().matches("")) {
            Toast.makeText(this.fragment.getActivity(), "", Toast.LENGTH_SHORT).show();
            this.fragment.priceInput.setText("");
        } else if (this.fragment.priceInput != null && !this.fragment.priceInput.getText().toString().equals("")) {
            double db = Double.parseDouble(this.fragment.priceInput.getText().toString());
            if (db > 1.0d) {
                this.fragment.priceInput.setText(this.fragment.priceFormat.format(db - 1.0d));
            }
        }
    }
}
