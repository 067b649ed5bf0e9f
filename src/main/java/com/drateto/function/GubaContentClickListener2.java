/*
 * Handles a tap on an article's body text. It builds an EventManager and Gubacontent bundle whose
 * Config holds selectItem 0, the code "stock_" plus the fragment's stockCode (for example
 * stock_2330), and the stockName with 吧 appended. It then passes the bundle to the host's
 * restoreState. The stored position is not read.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class GubaContentClickListener2 implements View.OnClickListener {

    final GubaAdapter2 adapter;
    final int position;

    GubaContentClickListener2(GubaAdapter2 adapter, int position){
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
