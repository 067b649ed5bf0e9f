/*
 * Reports a tap on an alert's text to the host's callback as event code 4, with the same item
 * position and alert index as the name listener sends. Nothing is sent without a callback.
 */
package com.drateto.function.financelist;

import android.os.Bundle;
import android.view.View;

class AlertTextClickListener2 implements View.OnClickListener {
    final FinanceListAdapter adapter;
    final int position;
    final int alertPosition;

    AlertTextClickListener2(FinanceListAdapter adapter, int position, int alertPosition) {
        this.adapter = adapter;
        this.position = position;
        this.alertPosition = alertPosition;
    }

    @Override
    public void onClick(View v) {
        if (adapter.host.callback != null) {
            Bundle data = new Bundle();
            // googleAdEnabled shifts the position down by one, so row 1 becomes item 0.
            data.putInt("ItemPosition", adapter.host.googleAdEnabled ? position - 1 : position);
            data.putInt("AlertPosition", alertPosition);
            adapter.host.callback.dispatch(4, data, null);
        }
    }
}
