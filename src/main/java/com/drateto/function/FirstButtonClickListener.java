/*
 * Click handler that moves the diagram fragment back to its previous item through showPrevItem.
 */
package com.drateto.function;

import android.view.View;

class FirstButtonClickListener implements View.OnClickListener {
	final RtDiagramFragment owner;

	FirstButtonClickListener(RtDiagramFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View view) { owner.showPrevItem(); }
}
