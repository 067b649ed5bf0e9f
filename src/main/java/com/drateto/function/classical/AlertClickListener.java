/*
 * Click handler for an alert row's text. It posts a Message to the host fragment's main handler,
 * with what 13, arg1 the group position and arg2 the child position, and that handler does the
 * actual work.
 */
package com.drateto.function.classical;

import android.os.Message;
import android.view.View;

class AlertClickListener implements View.OnClickListener {
    final StockListAdapter adapter;
    final int groupPosition;
    final int childPosition;

    AlertClickListener(StockListAdapter adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        Message message = new Message();
        message.what = 13;
        message.arg1 = groupPosition;
        message.arg2 = childPosition;

        adapter.host.mainHandler.sendMessage(message);
    }
}
