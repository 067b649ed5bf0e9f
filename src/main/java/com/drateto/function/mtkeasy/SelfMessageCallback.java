/*
 * Callback for the self-choose fragment's Handler. Message code 0 is reported as handled with no
 * further work; any other code returns false, so the Handler's own handleMessage runs.
 */
package com.drateto.function.mtkeasy;

import android.os.Handler;
import android.os.Message;

class SelfMessageCallback implements Handler.Callback {

	final SelfChooseFragment owner;

	SelfMessageCallback(SelfChooseFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean handled;
		switch (msg.what) {
		case 0:
			handled = true;
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

}
