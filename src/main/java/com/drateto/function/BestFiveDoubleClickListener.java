/*
 * Passes a double tap on the best-five view to BestFiveFragment.onDoubleClick, which decides what
 * the tap does.
 */
package com.drateto.function;

import com.drateto.widget.DoubleTapListener2;

class BestFiveDoubleClickListener implements DoubleTapListener2
{
	final BestFiveFragment owner;

	BestFiveDoubleClickListener(BestFiveFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	public void onDoubleTap() {
		owner.onDoubleClick();
	}
}
