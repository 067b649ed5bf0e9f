/*
 * Runs one step of the wheel's settle animation per message: it moves offset 5 px toward zero,
 * then snaps it, stops the timer task and reports the selection.
 */
package com.drateto.widget.chart;

import android.os.Handler;
import android.os.Message;

class WheelHandler extends Handler {

	final WheelPickerView wheelView;

	WheelHandler(WheelPickerView wheel) {
		wheelView = wheel;
	}

	@Override
	public void handleMessage(Message msg) {
		if (Math.abs(wheelView.offset) < 5f) {
			wheelView.offset = 0;

			if (wheelView.scrollTask != null) {
				wheelView.scrollTask.cancel();
				wheelView.scrollTask = null;

				wheelView.notifySelected();
			}
		} else {
			wheelView.offset -= wheelView.offset / Math.abs(wheelView.offset) * 5f;
		}

		wheelView.invalidate();
	}
}
