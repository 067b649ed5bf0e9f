/*
 * On a row tap, builds a bundle that names the "EventManager" function type and the "StockDetail"
 * event, with a "Config" bundle holding the whole items list and the tapped position, and hands it
 * to host.restoreState.
 */
package com.drateto.function.mtksmart;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class StockItemClickListener implements AdapterView.OnItemClickListener {
    final CrossDayDelFragment owner;
    StockItemClickListener(CrossDayDelFragment fragment){
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "StockDetail");
        Bundle packet = new Bundle();
        packet.putParcelableArrayList("ItemSet", owner.items);
        packet.putInt("ItemPosition", position);
        bundle.putBundle("Config", packet);
        owner.host.restoreState(bundle);
    }
}
