/*
 * Maps the step buttons' tags to actions. A tap calls the matching owner method, and a held button
 * runs a daemon Timer that schedules a MessageTimerTask with a code from 1 to 6. The timer is
 * stored on the owner, so each press cancels and replaces the previous one.
 */
package com.drateto.trade.order;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

/**
 * Click and touch handler of {@link AbstractOrderFragment}'s step buttons. Holding a button
 * repeats its action through a timer; a short press acts as a click.
 */
class RepeatTouchListener implements View.OnClickListener, View.OnTouchListener {
	private final AbstractOrderFragment owner;

	RepeatTouchListener(AbstractOrderFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// Tags other than these seven strings do nothing.
		if (v.getTag().toString().equals("add")) {
			owner.onAddClick();
		} else if (v.getTag().toString().equals("dec")) {
			owner.onDecClick();
		} else if (v.getTag().toString().equals("VolAdd")) {
			owner.onVolAddClick();
		} else if (v.getTag().toString().equals("VolDec")) {
			owner.onVolDecClick();
		} else if (v.getTag().toString().equals("add2")) {
			owner.onAdd2Click();
		} else if (v.getTag().toString().equals("dec2")) {
			owner.onDec2Click();
		} else if (v.getTag().toString().equals("background")) {
			owner.onBackgroundClick();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				if (owner.timer != null) {
					owner.timer.cancel();
				}
				if (owner.timer != null) {
					owner.timer.purge();
				}
				owner.timer = null;
				// The task first fires 500 ms after the press and then every 250 ms; a 1200 ms
				// hold fires at 500, 750 and 1000 ms.
				owner.timer = new Timer(true);

				switch (v.getTag().toString()) {
					case "add":
						owner.timer.schedule(
								new MessageTimerTask(owner, 1),
								500, 250);
						break;
					case "dec":
						owner.timer.schedule(
								new MessageTimerTask(owner, 2),
								500, 250);
						break;
					case "VolAdd":
						// 增加成交量
						owner.timer.schedule(
								new MessageTimerTask(owner, 3),
								500, 250);
						break;
					case "VolDec":
						// 減少成交量
						owner.timer.schedule(
								new MessageTimerTask(owner, 4),
								500, 250);
						break;
					case "add2":
						owner.timer.schedule(
								new MessageTimerTask(owner, 5),
								500, 250);
						break;
					case "dec2":
						owner.timer.schedule(
								new MessageTimerTask(owner, 6),
								500, 250);
						break;
				}
				owner.lastPressTime = System.currentTimeMillis();
				break;
			}

			case MotionEvent.ACTION_CANCEL: {
				owner.timer.cancel();
				owner.timer.purge();
				owner.timer = null;
				break;
			}

			case MotionEvent.ACTION_UP: {
				if (owner.timer != null) {
					owner.timer.cancel();
				}
				if (owner.timer != null) {
					owner.timer.purge();
				}
				owner.timer = null;
				// Only a release under 250 ms counts as a tap. A 100 ms press acts once, while a
				// 300 ms press neither taps nor repeats.
				if ((System.currentTimeMillis() - owner.lastPressTime) < 250L) {
					onClick(v);
				}
			}
		}
		// Consuming every touch keeps the view's own click handling from running, so taps act only
		// through the check above.
		return true;
	}
}
