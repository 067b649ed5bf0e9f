package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

/**
 * Repeats a held step button on the UI thread: MessageTimerTask posts what 1 to 6 in the order
 * of RepeatTouchListener's tags (add, dec, VolAdd, VolDec, add2, dec2); other codes are ignored.
 */
class OrderUiHandler extends Handler {
	final AbstractOrderFragment owner;

	OrderUiHandler(AbstractOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				owner.onAddClick();
				break;
			case 2:
				owner.onDecClick();
				break;
			case 3:
				owner.onVolAddClick();
				break;
			case 4:
				owner.onVolDecClick();
				break;
			case 5:
				owner.onAdd2Click();
				break;
			case 6:
				owner.onDec2Click();
				break;
		}
	}
}
