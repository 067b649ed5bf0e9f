package com.drateto.function.classical;

import android.view.View;

class NextClickListener implements View.OnClickListener{
	
	final ClassicalRtDiagramFragment owner;
	
	NextClickListener(ClassicalRtDiagramFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		
		// Calls goToNextItem() on the shared static listener, and does nothing when none is set.
		if (ClassicalRtDiagramFragment.listener != null) {
			ClassicalRtDiagramFragment.listener.goToNextItem();
		}
		
	}
}
