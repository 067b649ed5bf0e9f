/*
 * Opens the stock detail popup for a single row. It is bound with the adapter and the row position
 * at bind time, and it reads the adapter's current items when tapped.
 */
package com.drateto.function.mtksmart;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;

class SelfChooseClickListener2 implements View.OnClickListener {
    final SmartListAdapter2 adapter;
    final int position;

    SelfChooseClickListener2(SmartListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Nothing opens when the adapter has no list or the slot holds null.
        if (this.adapter.items != null && this.adapter.items.get(this.position) != null) {
            PopupWindowHelper.showStockDetailPopupWithoutBack(this.adapter.owner.activity, this.adapter.owner.host, this.adapter.owner.config, this.adapter.items.get(this.position), true);
        }
    }
}
