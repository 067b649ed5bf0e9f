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
				if ( ( ( AbstractOrderFragment ) this.owner ).timer != null ) {

					( ( AbstractOrderFragment ) this.owner ).timer.cancel();
				}
				if ( ( ( AbstractOrderFragment ) this.owner ).timer != null ) {

					( ( AbstractOrderFragment ) this.owner ).timer.purge();
				}
				( ( AbstractOrderFragment ) this.owner ).timer = null;
				( ( AbstractOrderFragment ) this.owner ).timer = new Timer( true );
				( ( AbstractOrderFragment ) this.owner ).timer.schedule( new MessageTimerTask( this.owner, 2 ), 500L, 250L );
				( ( AbstractOrderFragment ) this.owner ).lastPressTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_UP:
				if ( ( ( AbstractOrderFragment ) this.owner ).timer != null ) {

					( ( AbstractOrderFragment ) this.owner ).timer.cancel();
				}
				if ( ( ( AbstractOrderFragment ) this.owner ).timer != null ) {

					( ( AbstractOrderFragment ) this.owner ).timer.purge();
				}
				( ( AbstractOrderFragment ) this.owner ).timer = null;
				if ( System.currentTimeMillis() - ( ( AbstractOrderFragment ) this.owner ).lastPressTime < ( long ) 250 ) {

					this.owner.onDecClick();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				( ( AbstractOrderFragment ) this.owner ).timer.cancel();
				( ( AbstractOrderFragment ) this.owner ).timer.purge();
				( ( AbstractOrderFragment ) this.owner ).timer = null;
				break;
		}
		return false;
	}
}
