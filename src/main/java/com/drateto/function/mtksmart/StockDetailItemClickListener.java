/*
 * On a row tap, asks the host to open the stock detail event. The request bundle names
 * EventManager and StockDetail and carries the whole stockItems list together with the tapped
 * position.
 */
package com.drateto.function.mtksmart;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class StockDetailItemClickListener implements AdapterView.OnItemClickListener {
    final SmartContentFragment owner;

    StockDetailItemClickListener(SmartContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "StockDetail");
        Bundle config = new Bundle();
        config.putParcelableArrayList("ItemSet", owner.stockItems);
        // The position indexes stockItems in the same status-'A'-first order that the callbacks
        // built.
        config.putInt("ItemPosition", position);
        bundle.putBundle("Config", config);
        owner.host.restoreState(bundle);
    }
}
