/*
 * Shows search results in SotFragment's result dialog. The message object must be the parsed
 * String[][] rows, which are shown with the owner's current selectedIndex and selectedName.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

class MessageHandler4 extends Handler {

	final SotFragment owner;

	MessageHandler4(SotFragment sotFragment) {
		super();
		this.owner = sotFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.showResultDialog(owner.selectedIndex, owner.selectedName,
				(String[][]) msg.obj);
	}
}
