package com.drateto.function.financelist;

import android.view.View;

import com.drateto.variable.object.SubItemInfo;

/**
 * Row click that looks the chosen code up with four request types, A to D.
 */
class SubmenuClickListener implements View.OnClickListener {
    final SearchListManager adapter;
    final int position;

    SubmenuClickListener(SearchListManager adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String title = ((SubItemInfo) adapter.getItem(this.position)).name;
        adapter.bundle.putString("actionbarTitleString", title);
        adapter.bundle.putString("itemCode", ((SubItemInfo) adapter.getItem(this.position)).code);
        // The shared counters are reset before sending, so ExchangeResponseCallback counts the
        // four answers from zero. Each reply or close adds one, and four means all have answered.
        adapter.retryCount = 0;
        adapter.resultReceived = false;
        adapter.requestExchange(((SubItemInfo) adapter.getItem(this.position)).code, ((SubItemInfo) adapter.getItem(this.position)).name, "A");
        adapter.requestExchange(((SubItemInfo) adapter.getItem(this.position)).code, ((SubItemInfo) adapter.getItem(this.position)).name, "B");
        adapter.requestExchange(((SubItemInfo) adapter.getItem(this.position)).code, ((SubItemInfo) adapter.getItem(this.position)).name, "C");
        adapter.requestExchange(((SubItemInfo) adapter.getItem(this.position)).code, ((SubItemInfo) adapter.getItem(this.position)).name, "D");
    }
}
