/*
 * Timer task that posts an empty message to its handler on every tick, moving each settle step
 * onto that handler's thread.
 */
package com.drateto.widget.chart;

import android.os.Handler;

import java.util.TimerTask;

class WheelScrollTask extends TimerTask {
	final WheelPickerView wheelView;
	Handler handler;

	public WheelScrollTask(WheelPickerView wheelView, Handler handler) {
		super();
		this.wheelView = wheelView;
		this.handler = handler;

	}

	@Override
	public void run() {
		handler.sendMessage(handler.obtainMessage());
	}
}
