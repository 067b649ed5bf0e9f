/*
 * Opens the finance news list for a tapped menu row. The row's code and name, read from
 * NewsMenuFragment at the holder's position, go into a config bundle passed to the host's
 * restoreState as an EventManager event.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class MenuItemClickListener2 implements View.OnClickListener {

    final MenuAdapter2 adapter;
    final MenuItemViewHolder holder;
    MenuItemClickListener2(MenuAdapter2 adapter, MenuItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        Bundle fb = new Bundle();

        fb.putString("FunctionType", "EventManager"); //定義function type

        // 準備option 進入點的config 資料
        Bundle bundle = new Bundle();
        // The position comes from the holder, which the adapter updates on each bind.
        bundle.putString("FunctionID", adapter.fragment.codes[holder.position]);
        bundle.putString("FunctionName", adapter.fragment.names[holder.position]);

        fb.putString("FunctionEvent", "FinanceNewsList"); //定義event 名稱
        fb.putString("FunctionType", "EventManager"); //定義 EventManager
        fb.putBundle("Config", bundle);

        adapter.fragment.host.restoreState(fb);
    }
}
