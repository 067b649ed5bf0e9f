/*
 * Posts a fresh Message with what set to 5 to the host fragment's main handler on each click,
 * carrying the group position in arg1 and the child position in arg2, both fixed at construction.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;

class AlertDeleteClickListener implements View.OnClickListener {
	final StockGroupAdapter adapter;
	final int childPosition;
	final int groupPosition;

	AlertDeleteClickListener(StockGroupAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View view) {
		Message message = new Message();
		message.what = 5;
		message.arg1 = groupPosition;
		message.arg2 = childPosition;
		adapter.host.mainHandler.sendMessage(message);
	}
}
