package com.drateto.function.classical;

import android.view.View;

class PrevClickListener implements View.OnClickListener{

	final ClassicalRtDiagramFragment owner;
	
	PrevClickListener(ClassicalRtDiagramFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// Calls goToPreviousItem() on the shared static listener, and does nothing when none is set.
		if (ClassicalRtDiagramFragment.listener != null) {
			ClassicalRtDiagramFragment.listener.goToPreviousItem();
		}
	}
}
