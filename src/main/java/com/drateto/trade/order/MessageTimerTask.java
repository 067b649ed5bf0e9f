/*
 * When the timer fires, posts a new Message with the fixed what code to the owner's handler. The
 * handling therefore runs on that handler's thread, not on the timer thread.
 */
package com.drateto.trade.order;

import android.os.Message;

import java.util.TimerTask;

class MessageTimerTask extends TimerTask {
	
	final AbstractOrderFragment owner;
	int messageWhat = 0;
	
	public MessageTimerTask(AbstractOrderFragment owner, int messageWhat) {
		this.owner = owner;
		this.messageWhat = messageWhat;
	}
	@Override
	public void run() {
		Message msg = new Message();
		msg.what = messageWhat;
		owner.handler.sendMessage(msg);
	}		
}
