/*
 * Handles a tap on an article's read counter. It builds an EventManager and Gubacontent bundle
 * with selectItem 0, the stock_-prefixed stockCode and the stockName plus 吧, and passes it to the
 * host's restoreState. The row's position tag is not consulted.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class GubaReadClickListener2 implements View.OnClickListener {

    final GubaAdapter2 adapter;

    GubaReadClickListener2(GubaAdapter2 adapter) {
        this.adapter = adapter;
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
