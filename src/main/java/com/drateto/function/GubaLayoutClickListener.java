/*
 * Handles a tap on an article row's click layout. It builds the same EventManager and Gubacontent
 * bundle as a body-text tap, with selectItem 0, the code stock_ plus the stockCode and the
 * stockName plus 吧, and passes it to the host's restoreState. The position it stores is never
 * read.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class GubaLayoutClickListener implements View.OnClickListener {

    final GubaAdapter2 adapter;
    final int position;

    GubaLayoutClickListener(GubaAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        Bundle extraBundle = new Bundle();
        extraBundle.putString("FunctionType", "EventManager");
        extraBundle.putString("FunctionEvent", "Gubacontent");
        Bundle configBundle = new Bundle();

        configBundle.putInt("selectItem", 0);
        configBundle.putString("code", "stock_" + this.adapter.fragment.stockCode);
        configBundle.putString("name", this.adapter.fragment.stockName + "吧");

        extraBundle.putBundle("Config", configBundle);

        this.adapter.fragment.host.restoreState(extraBundle);
    }
}
