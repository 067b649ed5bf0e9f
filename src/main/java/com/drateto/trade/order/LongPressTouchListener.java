/*
 * Turns press-and-hold into repeated ticks for the owner fragment. On press it replaces the
 * owner's timer with a daemon timer that runs MessageTimerTask with code 2 after 500 ms, then
 * every 250 ms, and records the press time. Release stops the timer and treats a touch shorter
 * than 250 ms as one tap through onDecClick. Cancel stops the timer without a tap.
 */
package com.drateto.trade.order;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

public class LongPressTouchListener implements View.OnTouchListener {

	final AbstractOrderFragment owner;

	protected LongPressTouchListener( AbstractOrderFragment owner ) {

		super();
		this.owner = owner;
	}

	@Override
	public boolean onTouch ( View view, MotionEvent event ) {

		switch ( event.getAction() ) {
			case MotionEvent.ACTION_DOWN:
				// A timer left from an earlier press is stopped first, so two timers never tick at
				// once.
				if ( this.owner.timer != null ) {

					this.owner.timer.cancel();
				}
				if ( this.owner.timer != null ) {

					this.owner.timer.purge();
				}
				this.owner.timer = null;
				// A daemon timer, so its thread does not keep the process alive.
				this.owner.timer = new Timer( true );
				this.owner.timer.schedule( new MessageTimerTask( this.owner, 2 ), 500L, 250L );
				this.owner.lastPressTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_UP:
				if ( this.owner.timer != null ) {

					this.owner.timer.cancel();
				}
				if ( this.owner.timer != null ) {

					this.owner.timer.purge();
				}
				this.owner.timer = null;
				// Example: press at 1000 ms and release at 1200 ms gives 200 < 250, so onDecClick
				// runs once; release at 1700 ms gives no tap, but the ticks at 1500 and 1750
				// schedule only the first.
				if ( System.currentTimeMillis() - this.owner.lastPressTime < ( long ) 250 ) {

					this.owner.onDecClick();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				this.owner.timer.cancel();
				this.owner.timer.purge();
				this.owner.timer = null;
				break;
		}
		// Returning false lets the view still receive the events for its own press and click
		// handling.
		return false;
	}
}
