/*
 * Handles taps on a row's add button by building a stock item that carries only the row's code and
 * opening the stock popup with the owning fragment's activity, host and config.
 */
package com.drateto.function.profitloss;

import android.util.Log;
import android.view.View;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;

class AddClickListener implements View.OnClickListener {
    final CompanyListAdapter adapter;
    /**
     * Row index, used only in the debug log.
     */
    final int position;
    final String code;

    AddClickListener(CompanyListAdapter adapter, int position, String code) {
        this.adapter = adapter;
        this.position = position;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        if (CompanyFragment.DEBUG) Log.d(CompanyFragment.TAG, "holder.add onClick=" + position);
        STKItem item = new STKItem();
        item.code = code;
        PopupWindowHelper.showStockPopup(adapter.fragment.activity, adapter.fragment.host, adapter.fragment.config, item, false);
    }
}
