package com.drateto.function;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 asks again for the range's data; NcQueryCallback queues it 5 s after a failed or
 * stale reply. Other codes are left to the Handler.
 */
class DataHandlerCallback implements Handler.Callback {
	final RtDiagramFragment owner;

	DataHandlerCallback(RtDiagramFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 0) {
			owner.requestRangeData();
			return true;
		}
		return false;
	}
}
