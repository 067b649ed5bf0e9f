/*
 * Opens the stock detail event for a tapped feature row. It first reports the fragment's group and
 * page positions to the parent fragment with request code 1031. With Rdx enabled, it also drops
 * pending price and UI messages, clears pending push data and unregisters the push listener. The
 * adapter's list and the tapped position then go into a config bundle, which is wrapped in an
 * EventManager "StockDetail" event passed to host.restoreState.
 */
package com.drateto.function.profitloss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drateto.network.NetworkManager;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;

import java.util.ArrayList;

class StockItemClickListener implements View.OnClickListener {
    final StockItemAdapter adapter;
    final int position;

    StockItemClickListener(StockItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StockViewHolder holder = (StockViewHolder) v.getTag();
        Intent intent = new Intent();
        intent.putExtra("NativeBackGroup",
                adapter.fragment.nativeGroupPos);
        intent.putExtra("NativeBackIndex",
                adapter.fragment.pagePos);
        adapter.fragment.getParentFragment().onActivityResult(1031,
                0, intent);

        // After these steps, queued handler messages are discarded and further pushes no longer
        // reach the fragment's dataListener.
        if (AppState.isUseRdx()) {
            adapter.fragment.priceUpdateHandler.removeCallbacksAndMessages(null);
            adapter.fragment.uiHandler.removeCallbacksAndMessages(null);
            adapter.fragment.clearPendingPush();
            NetworkManager.getInstance().removePushListener(adapter.fragment.dataListener);
        }

        Bundle config = new Bundle();
        ArrayList<STKItem> stkItems = new ArrayList<STKItem>();
        STKItem item = new STKItem();
        item.code = "2330";
        item.marketType = "03";
        stkItems.add(item);
        // The detail receives the adapter's own list, so ItemPosition indexes the same entries the
        // row showed.
        config.putParcelableArrayList("ItemSet", adapter.items);
        config.putInt("ItemPosition", position);

        Bundle event = new Bundle();
        event.putString("FunctionType", "EventManager");
        event.putString("FunctionEvent", "StockDetail");
        event.putBundle("Config", config);
        adapter.fragment.host.restoreState(event);
    }
}
