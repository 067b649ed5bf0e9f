package com.drateto.trade.order;

import android.view.View;
import android.widget.Toast;

import com.drateto.trade.setup.TradeUtility;
import com.drateto.trade.setup.TradeUtility.PriceChangeType;

/**
 * Steps the main price of the stop order page up by one tick.
 */
class PriceInListener implements View.OnClickListener {
    final FuturesOptionsStopOrder owner;

    PriceInListener(FuturesOptionsStopOrder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // A product is required first.
        if (this.owner.stkItem == null) {
            Toast.makeText(this.owner.getActivity(), "尚未選擇下單商品!", Toast.LENGTH_SHORT).show();
        } else if (!this.owner.priceInput.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$")) {
            Toast.makeText(this.owner.getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
            this.owner.priceInput.setText("");
        } else {
            this.owner.priceInput.setText(TradeUtility.changePrice(this.owner.priceInput.getText().toString(),
                    this.owner.stkItem, PriceChangeType.increase));
            this.owner.updatePriceBar();
        }
    }
}
