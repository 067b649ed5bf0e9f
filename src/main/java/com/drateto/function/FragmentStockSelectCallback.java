/*
 * When a stock is picked from the secondary popup, reopens the stock detail screen for that stock
 * alone. It pops the current entry, asks the host to restore a StockDetail event whose Config
 * holds a one-item ItemSet, then dismisses the popup and closes the side menu.
 */
package com.drateto.function;

import android.os.Bundle;

import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.ActivityContainer;

import java.util.ArrayList;

class FragmentStockSelectCallback implements ItemListener {

    final StockDetailFragment3 owner;

    FragmentStockSelectCallback(StockDetailFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemEvent(STKItem item, int itemIndex) {
        owner.getFragmentManager().popBackStack();

        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "StockDetail");

        Bundle config = new Bundle();

        ArrayList<STKItem> parcels = new ArrayList<STKItem>();
        parcels.add(item);
        config.putParcelableArrayList("ItemSet", parcels);
        // ItemPosition is 0 because ItemSet holds only the chosen item; itemIndex is not used.
        config.putInt("ItemPosition", 0);
        bundle.putBundle("Config", config);

        owner.host.restoreState(bundle);

        owner.secondaryPopup.dismiss();
        ((ActivityContainer)owner.host.getContentView()).closeMenu();
    }
}
