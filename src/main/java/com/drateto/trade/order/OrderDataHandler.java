package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

class OrderDataHandler extends Handler {
    final FuturesTouchOrder order;

    OrderDataHandler(FuturesTouchOrder order) {
        this.order = order;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.order.requestStockQuote();
                return;
            case 1:
                ArrayList<String> contracts = new ArrayList();
                for (int i = 0; i < this.order.rangeItems.size(); i++) {
                    contracts.add(this.order.rangeItems.get(i).label);
                }
                ArrayAdapter<Object> arrayAdapter = this.order.createObjectSpinnerAdapter(contracts.toArray());
                this.order.spinnerDate.setAdapter(arrayAdapter);
                this.order.spinnerDate.invalidate();
                return;
            case 2:
                String[] months = new String[this.order.hiddenNames.length];
                for (int i = 0; i < this.order.hiddenNames.length; i++) {
                    months[i] = this.order.hiddenNames[i].substring(0, 4) + this.order.hiddenNames[i].substring(4);
                }
                ArrayAdapter<Object> monthAdapter = this.order.createObjectSpinnerAdapter((Object[]) months);
                this.order.spinnerDate.setAdapter(monthAdapter);
                this.order.spinnerDate.invalidate();
                return;
            case 3:
                this.order.requestOptionQuote();
                return;
            case 4:
                this.order.requestPriceStatus();
                return;
            case 5:
                String key = this.order.timeKey;
                this.order.sendQuery(key);
                return;
            case 6:
                this.order.refreshPriceField();
                this.order.onQuoteRequest();
                return;
            case 8:
                this.order.resetForm();
                this.order.priceInput.setText("");
                this.order.resetFlags();
                return;
            case 9:
                this.order.showBestFive();
                return;
            case 10:
                this.order.submitOrder();
                return;
            default:
                return;
        }
    }
}
