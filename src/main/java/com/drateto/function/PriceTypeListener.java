/*
 * On each action from the diagram, copies the diagram's current price type into the fragment's
 * priceType field.
 */
package com.drateto.function;

import com.drateto.widget.ActionListener;

class PriceTypeListener implements ActionListener {
	final RtDiagramFragment owner;

	PriceTypeListener(RtDiagramFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onAction() { owner.priceType = owner.diagramNc.getPriceType(); }
}
