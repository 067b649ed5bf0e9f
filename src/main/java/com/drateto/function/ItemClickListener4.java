/*
 * Handles a tap on a search result by asking the host to open the stock detail screen. It passes
 * the whole result list plus the tapped position, so the detail screen receives every result, not
 * only the tapped one.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

// 獲取被點擊項目的資訊
class ItemClickListener4 implements AdapterView.OnItemClickListener {
    final StockSearchFragment fragment;

    ItemClickListener4(StockSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle config = new Bundle();
        config.putString("FunctionType", "EventManager");
        config.putString("FunctionEvent", "StockDetail");

        Bundle params = new Bundle();
        params.putParcelableArrayList("ItemSet", fragment.stockBook.items);
        params.putInt("ItemPosition", position);

        // Item data is nested under the Config key, beside the FunctionType and FunctionEvent
        // routing keys.
        config.putBundle("Config", params);

        fragment.host.restoreState(config);
    }
}
