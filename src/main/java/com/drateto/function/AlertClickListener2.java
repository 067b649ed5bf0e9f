/*
 * Click handler for a child row: each click posts a new Message with what set to 13 to the host
 * fragment's main handler, carrying the group and child positions in arg1 and arg2.
 */
package com.drateto.function;

import android.os.Message;
import android.view.View;

class AlertClickListener2 implements View.OnClickListener {
	final StockGroupAdapter adapter;
	final int childPosition;
	final int groupPosition;

	AlertClickListener2(StockGroupAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View view) {
		Message message = new Message();
		message.what = 13;
		message.arg1 = groupPosition;
		message.arg2 = childPosition;
		adapter.host.mainHandler.sendMessage(message);
	}
}
