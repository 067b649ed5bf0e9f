/*
 * Handles a tap on an article's comment counter. It sends the host's restoreState the same
 * Gubacontent bundle that the other row listeners send, except that Config holds selectItem 2
 * instead of 0. The row's position tag is not read.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class GubaReviewClickListener implements View.OnClickListener {

    final GubaAdapter2 adapter;

    GubaReviewClickListener(GubaAdapter2 adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        Bundle extraBundle = new Bundle();
        extraBundle.putString("FunctionType", "EventManager");
        extraBundle.putString("FunctionEvent", "Gubacontent");
        Bundle configBundle = new Bundle();
        configBundle.putInt("selectItem", 2);
        configBundle.putString("code", "stock_" + this.adapter.fragment.stockCode);
        configBundle.putString("name", this.adapter.fragment.stockName + "吧");
        extraBundle.putBundle("Config", configBundle);

        this.adapter.fragment.host.restoreState(extraBundle);
    }
}
