/*
 * On each tap, asks the owning diagram fragment to run notifyClose.
 */
package com.drateto.function;

import com.drateto.widget.TapListener;

class RefreshListener3 implements TapListener {
	final RtDiagramFragment owner;

	RefreshListener3(RtDiagramFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onTap() {
		owner.notifyClose();
	}
}
