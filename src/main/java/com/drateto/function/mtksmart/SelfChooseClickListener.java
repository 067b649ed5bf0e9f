/*
 * On click, takes the STKItem at the captured row position from the fragment's items and passes
 * it, with the fragment's activity, host and config, to
 * PopupWindowHelper.showStockDetailPopupWithoutBack.
 */
package com.drateto.function.mtksmart;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;

class SelfChooseClickListener implements View.OnClickListener {
    final SmartListAdapter adapter;
    final int position;

    SelfChooseClickListener(SmartListAdapter listAdapter, int index){
        adapter = listAdapter;
        // The position is fixed at construction; SmartListAdapter builds a new listener on every
        // bind, so it matches the row's current item.
        position = index;
    }
    @Override
    public void onClick(View v) {

        if (adapter.owner.items != null && adapter.owner.items.get(position) != null) {
            //股票資料
            STKItem item = adapter.owner.items.get(position);
            PopupWindowHelper.showStockDetailPopupWithoutBack(adapter.owner.activity, adapter.owner.host, adapter.owner.config, item, true);
        }
    }
}
