/*
 * Passes each state change from the widget to the fragment's setScrollEnabled, turning scrolling
 * on or off.
 */
package com.drateto.function;

import com.drateto.widget.StateListener;

class ToggleListener implements StateListener {
	final RtDiagramFragment owner;

	ToggleListener(RtDiagramFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onStateChanged(boolean state) { owner.setScrollEnabled(state); }
}
