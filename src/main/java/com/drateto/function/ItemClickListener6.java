/*
 * Handles a pick in the stock list popup. A different row switches the fragment to that stock and
 * closes the popup. It also stores the index and item in the top back-stack bundle, whose position
 * key onCreate reads, then notifies the page and calls refresh to update the header and pager.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;

class ItemClickListener6 implements AdapterView.OnItemClickListener {
    final StockDetailFragment4 owner;

    ItemClickListener6(StockDetailFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking the row that is already selected does nothing and leaves the popup open.
        if (owner.selectedIndex != position) {
            owner.popupWindow.dismiss();
            owner.selectedIndex = position;
            owner.stkItem = owner.items.get(owner.selectedIndex);
            Bundle bundle = AppHelper.peekBackStackBundle();
            bundle.putInt(ConfigKeys.KEY_POSITION, owner.selectedIndex);
            STKItem item = owner.items.get(owner.selectedIndex);
            bundle.putParcelable(ConfigKeys.KEY_STK_ITEM, item);
            // Message 2 reaches the visible page 100 ms later, after refresh has queued its
            // message 0 rebuild.
            owner.handler.sendEmptyMessageDelayed(2, 100);
            owner.refresh();
        }
    }
}
