/*
 * Click handler that advances the diagram fragment to its next item through showNextItem.
 */
package com.drateto.function;

import android.view.View;

class SecondButtonClickListener implements View.OnClickListener {
	final RtDiagramFragment owner;

	SecondButtonClickListener(RtDiagramFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View view) { owner.showNextItem(); }
}
